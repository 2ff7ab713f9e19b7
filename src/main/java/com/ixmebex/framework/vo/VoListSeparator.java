package com.ixmebex.framework.vo;

import com.ixmebex.framework.exception.DevelopmentException;
import com.ixmebex.framework.exception.SystemErrorException;
import com.ixmebex.framework.util.CollectionUtil;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * VO분리로직
 * update・add・delete 분리업무 후 업무 Dao 를 실행 레이어로  답입니다 VO 을 반환합니다.
 * 
 */
public class VoListSeparator<T> {

	private List<String> businessKeys;
	private List<T> persistVos;
	private List<T> amendVos;
	private List<T> deleteVos;
	private List<T> updateVos;
	private List<T> addVos;
	private T t;
	private BeanWrapper wrapper;

	public VoListSeparator(List<String> businessKeys, T t, List<T> persistVos,
			List<T> amendVos, List<T> deleteVos, List<T> updateVos, List<T> addVos) {
		this.businessKeys = businessKeys;
		this.t = t;
		this.persistVos = persistVos;
		this.amendVos = amendVos;
		this.deleteVos = deleteVos;
		this.updateVos = updateVos;
		this.addVos = addVos;
		// Property existence is checked against the sample object t, not against each VO being
		// compared.
		this.wrapper = new BeanWrapperImpl(t);

		process();
	}

	/**
	 * persistence의 리스트와  리스트를 차별화하고 delete·add 분류합니다 update.
	 *
	 * @param businessKeys key 업무
	 * @param t t
	 * @param persistVos persistence의 리스트 수정
	 * @param amendVos 리스트 수정
	 */
	public VoListSeparator(List<String> businessKeys, T t,
			List<T> persistVos, List<T> amendVos) {
		// The result lists start empty, as validate() requires.
		this(businessKeys, t, persistVos, amendVos, new ArrayList<T>(), new ArrayList<T>(), new ArrayList<T>());
	}
	
	/**
	 * 분류 execution
	 */
	private void process() {
		validate();
		// Matching is a nested scan, O(persist × amend) per pass, and key values are re-read on
		// every comparison.
		for (T persistVo : persistVos) {
			boolean isExist = isPersistVoExistInAmendVos(persistVo);
			if (!isExist) {
				deleteVos.add(persistVo);
			}
		}

		for (T amendVo : amendVos) {
			boolean isExist = isAmendVoExistInPersistVos(amendVo);
			if (isExist) {
				updateVos.add(amendVo);
			} else {
				addVos.add(amendVo);
			}
		}
	}

	/**
	 * 수정리스트내에 Persist리스트의 정보가 있는지 구분
	 *
	 * @param persistVo persistVo
	 * @return true:info_존재/false:info_비존재
	 */
	private boolean isPersistVoExistInAmendVos(T persistVo) {
		Object[] persistVoKeyValues = getBusinessKeyValues(persistVo);
		for (T amendVo : amendVos) {
			Object[] amendVoKeyValues = getBusinessKeyValues(amendVo);
			if (isValuesSame(persistVoKeyValues, amendVoKeyValues)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 수정된vo가 persist에 존재하는지 여부 확인 
	 *
	 * @param amendVo 수정후vo
	 * @return true:존재 / false:비존재
	 */
	private boolean isAmendVoExistInPersistVos(T amendVo) {
		Object[] amendVoKeyValues = getBusinessKeyValues(amendVo);
		for (T persistVo : persistVos) {
			Object[] persistVoValues = getBusinessKeyValues(persistVo);
			if (isValuesSame(persistVoValues, amendVoKeyValues)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断两个数组内是否值都相等
	 *
	 * @param values1
	 * @param values2
	 * @return true:全部相等 / false:有不相等的值
	 */
	private boolean isValuesSame(Object[] values1, Object[] values2) {
		// Both arrays come from the same businessKeys list, so they always have the same length.
		// Two null values count as equal.
		for (int i = 0; i < values1.length; i++) {
			Object value1 = values1[i];
			Object value2 = values2[i];
			if (value1 == null && value2 != null) {
				return false;
			} else if (value1 != null && value2 == null) {
				return false;
			}
			if (value1 == null) {
				continue;
			}
			if (!value1.equals(value2)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 업무용 key 의 value값반환
	 *
	 * @param vo persist vo 또는 수정후vo
	 * @return 해당업무용key의 value 값
	 */
	@SuppressWarnings("unchecked")
	private Object[] getBusinessKeyValues(T vo) {
		List<Object> keyValues = new ArrayList();
		for (String key : businessKeys) {
			if (!hasProperty(key)) {
				throw new DevelopmentException("business key[" + key + "] is not found!!");
			}

			try {
				// BeanUtils.getProperty returns the value converted to a String, so keys of
				// different types that format the same way are treated as matching.
				keyValues.add(BeanUtils.getProperty(vo, key));
			} catch (Exception ex) {
				throw new SystemErrorException(ex);
			}
		}
		return keyValues.toArray();
	}

	/**
	 * 해당 속성의 존재 여부 확인.
	 *
	 * @param propertyName property명
	 * @return true:속성이 있다 /false:속성이 없다
	 */
	private boolean hasProperty(String propertyName) {
		PropertyDescriptor descriptor = null;
		try {
			descriptor = wrapper.getPropertyDescriptor(propertyName);
		} catch (Exception ex) {
		}
		return descriptor != null;
	}

	/**
	 * 파라미터 검증
	 */
	private void validate() {
		// Empty keys would make every VO match every other one, so they are rejected.
		if (CollectionUtil.isEmpty(businessKeys)) {
			throw new DevelopmentException("businessKeys is null or empty");
		}
		if (persistVos == null) {
			throw new DevelopmentException("persistVos is null");
		}
		if (amendVos == null) {
			throw new DevelopmentException("amendVos is null");
		}
		if (deleteVos == null) {
			throw new DevelopmentException("deleteVos is null");
		}
		// The output lists must be empty beforehand so that results from separate runs never mix.
		if (deleteVos.size() > 0) {
			throw new DevelopmentException("deleteVos is not empty");
		}
		if (updateVos == null) {
			throw new DevelopmentException("updateVos is null");
		}
		if (updateVos.size() > 0) {
			throw new DevelopmentException("updateVos is not empty");
		}
		if (addVos == null) {
			throw new DevelopmentException("addVos is null");
		}
		if (addVos.size() > 0) {
			throw new DevelopmentException("addVos is not empty");
		}
	}

	public List<T> getDeleteVos() {
		return deleteVos;
	}

	public List<T> getUpdateVos() {
		return updateVos;
	}

	public List<T> getAddVos() {
		return addVos;
	}

}
