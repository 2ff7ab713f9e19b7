package com.ixmebex.framework.util;

import com.ixmebex.framework.exception.DataException;
import com.ixmebex.framework.exception.DevelopmentException;
import com.ixmebex.framework.exception.ValidatorException;
import com.ixmebex.framework.vo.annotation.ToTrim;
import com.ixmebex.framework.vo.annotation.ToUpperCase;
import com.ixmebex.framework.vo.core.SelectionFlag;
import com.ixmebex.framework.vo.core.VoBase;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Static helpers for value objects, driven by reflection, JavaBean naming and the SelectionFlag
 * contract. The class has no instances.
 */
public class VoUtil {

	private VoUtil() {

	}

	/**
	 * 업무 selection flag filter<br/>
	 * 선택항목이 선택된 Set 를 가져오는 기능
	 * 
	 * @param selectionFlags selection flag list
	 * @return selection flag set
	 */
	public static Set<SelectionFlag> filterSelected(Collection<? extends SelectionFlag> selectionFlags) {
		// A new set is returned on every call, so a null or empty input gives an empty set and
		// never null. Since it is a HashSet, elements that are equal are kept once and the input
		// order is lost.
		Set<SelectionFlag> retList = new HashSet<SelectionFlag>();
		if (selectionFlags != null) {
			for (SelectionFlag selectionFlag : selectionFlags) {
				if (selectionFlag.isSelected()) {
					retList.add(selectionFlag);
				}
			}
		}
		return retList;
	}

	/**
	 * 업무 選択項目を設定する機能
	 * 
	 * @param selectionFlags 選択項目
	 * @param check          選択/非選択
	 */
	public static void check(Collection<? extends SelectionFlag> selectionFlags, boolean check) {
		// A null collection does nothing. Null elements inside the collection are not checked.
		if (selectionFlags != null) {
			for (SelectionFlag selectionFlag : selectionFlags) {
				selectionFlag.setSelected(check);
			}
		}
	}

	/**
	 * vo parameter upperCase parameter will be uppercase
	 * 
	 * @param objects vo instance
	 */
	public static void toUpperCaseProperties(Object... objects) {
		toUpperCaseProperties(false, objects);
	}

	/**
	 * vo parameter uppercase parameter will be uppercase<br/>
	 * parameter is all of the all parameter
	 * 
	 * @param all     true - all parameter uppercase<br/>
	 *                false - only annotation is uppercase parameter
	 * @param objects vo instance
	 */
	public static void toUpperCaseProperties(boolean all, Object... objects) {
		for (Object object : objects) {
			if (object == null) {
				continue;
			}
			// A property qualifies only when there is a public no-arg String getter and a public
			// void setter that takes a single String. Both come from getMethods(), so inherited
			// members count and non-public ones are ignored.
			Map<String, Method> getterMap = new HashMap<String, Method>();
			Map<String, Method> setterMap = new HashMap<String, Method>();
			Class<?> clazz = object.getClass();
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				if (method.getName().startsWith("get") && method.getParameterTypes().length == 0
						&& method.getReturnType().equals(String.class)) {
					String fieldName = method.getName().substring(3);
					// "getUserName" becomes "userName", the name later looked up as a declared
					// field. Beware that a method named exactly "get" or "set" has an empty
					// remainder, and substring(0, 1) then throws.
					fieldName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
					getterMap.put(fieldName, method);
				} else if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0] == String.class && method.getReturnType().equals(void.class)) {
					String fieldName = method.getName().substring(3);
					fieldName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
					setterMap.put(fieldName, method);
				}
			}
			Set<String> keys = getterMap.keySet();
			for (String key : keys) {
				if (setterMap.containsKey(key)) {
					try {
						Method getterMethod = getterMap.get(key);
						Method setterMethod = setterMap.get(key);
						if (!all) {
							Field field = null;
							Class<?> tmpClazz = clazz;
							// Goes up the class chain, because the field can be declared in a
							// superclass while the getter is inherited.
							do {
								try {
									field = tmpClazz.getDeclaredField(key);
								} catch (Exception ex) {
								}
								if (field != null) {
									break;
								}
								tmpClazz = tmpClazz.getSuperclass();
							} while (tmpClazz != null);
							// When no field matches the property name, field stays null and this
							// call throws. The outer catch swallows it, so that property is
							// skipped without any error.
							ToUpperCase toUpperCase = field.getAnnotation(ToUpperCase.class);
							if (toUpperCase == null || !toUpperCase.upperCase()) {
								continue;
							}
						}
						String value = (String) getterMethod.invoke(object);
						// Null and whitespace-only values are left unchanged.
						if (StringUtils.isNotBlank(value)) {
							// Uses toUpperCase() with the default locale, so the result can vary
							// with the JVM locale.
							setterMethod.invoke(object, value.toUpperCase());
						}
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	/**
	 * vo parameter toTrim parameter will be trimmed
	 * 
	 * @param objects vo instance
	 */
	public static void toTrimProperties(Object... objects) {
		toTrimProperties(false, objects);
	}

	/**
	 * vo parameter change uppercase and trim
	 * 
	 * @param objects vo instance
	 */
	public static void toTrimUpperCaseProperties(Object... objects) {
		// Trimming runs before uppercasing, and both use annotation mode, so each step only
		// touches fields that carry its own annotation.
		toTrimProperties(objects);
		toUpperCaseProperties(objects);
	}

	/**
	 * vo parameter toTrim parameter will be trimmed<br/>
	 * parameter is all of the all parameter
	 * 
	 * @param all     true - all parameter trimmed<br/>
	 *                false - only annotation is trim parameter
	 * @param objects vo instance
	 */
	public static void toTrimProperties(boolean all, Object... objects) {
		for (Object object : objects) {
			if (object == null) {
				continue;
			}
			Map<String, Method> getterMap = new HashMap<String, Method>();
			Map<String, Method> setterMap = new HashMap<String, Method>();
			Class<?> clazz = object.getClass();
			Method[] methods = clazz.getMethods();
			for (Method method : methods) {
				if (method.getName().startsWith("get") && method.getParameterTypes().length == 0
						&& method.getReturnType().equals(String.class)) {
					String fieldName = method.getName().substring(3);
					fieldName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
					getterMap.put(fieldName, method);
				} else if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0] == String.class && method.getReturnType().equals(void.class)) {
					String fieldName = method.getName().substring(3);
					fieldName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
					setterMap.put(fieldName, method);
				}
			}
			Set<String> keys = getterMap.keySet();
			for (String key : keys) {
				if (setterMap.containsKey(key)) {
					try {
						Method getterMethod = getterMap.get(key);
						Method setterMethod = setterMap.get(key);
						if (!all) {
							Field field = null;
							Class<?> tmpClazz = clazz;
							do {
								try {
									field = tmpClazz.getDeclaredField(key);
								} catch (Exception ex) {
								}
								if (field != null) {
									break;
								}
								tmpClazz = tmpClazz.getSuperclass();
							} while (tmpClazz != null);
							ToTrim toTrim = field.getAnnotation(ToTrim.class);
							if (toTrim == null || !toTrim.trim()) {
								continue;
							}
						}
						// Whitespace-only values are left untouched, so they never become an empty
						// string.
						String value = (String) getterMethod.invoke(object);
						if (StringUtils.isNotBlank(value)) {
							setterMethod.invoke(object, value.trim());
						}
					} catch (Exception ex) {
					}
				}
			}
		}
	}

	/**
	 * 두 객체의 property의 값이 동일여부 판단하는 Method <br/>
	 * 
	 * @param obj            검증하고자 하는 객체1
	 * @param obj2           검증하고자 하는 객체2
	 * @param propertiesName 검증하고자 하는 객체의 property 이름
	 * @return 객체의 property의 값이 동일한 지 Boolean
	 */
	public static boolean isPropertySameValue(Object obj, Object obj2, String propertiesName) {
		try {
			// Missing properties, property access failures and a null bean all come out as a
			// DataException.
			Object objValue = PropertyUtils.getProperty(obj, propertiesName);
			Object objValue2 = PropertyUtils.getProperty(obj2, propertiesName);
			if (objValue == null && objValue2 == null) {
				return true;
			} else if (objValue == null || objValue2 == null) {
				return false;
			}
			// Uses equals() on the values, so numeric types that differ, for example an Integer
			// and a Long holding the same number, compare as unequal.
			return objValue.equals(objValue2);
		} catch (Exception ex) {
			throw new DataException(ex);
		}
	}

	/**
	 * 두 객체의 property의 값이 동일하지 않은지 여부판단하는 Method <br/>
	 * 
	 * @param obj            검증하고자 하는 객체1
	 * @param obj2           검증하고자 하는 객체2
	 * @param propertiesName 검증하고자 하는 객체의 property 이름
	 * @return 객체의 property의 값이 동일하지 않은 Boolean
	 */
	public static boolean isPropertyNotSameValue(Object obj, Object obj2, String propertiesName) {
		return !isPropertySameValue(obj, obj2, propertiesName);
	}

	/**
	 * VoBase version check
	 * 
	 * @param vo        VoBase instance
	 * @param persistVo persistence instance
	 * @param message   error msg
	 */
	public static void checkVoBaseVersion(VoBase vo, VoBase persistVo, String message) {
		checkVoBaseVersion(vo.getVersion(), persistVo.getVersion(), message);
	}

	/**
	 * VoBase version check <br/>
	 * not specify an error message by default is used.
	 * 
	 * @param vo        VoBase instance
	 * @param persistVo persistence instance
	 */
	public static void checkVoBaseVersion(VoBase vo, VoBase persistVo) {
		checkVoBaseVersion(vo, persistVo, null);
	}

	/**
	 * version check <br/>
	 * by default is used if you do not specify an error message
	 * 
	 * @param voVersion        VoBase instance version
	 * @param persistVoVersion persistence version
	 */
	public static void checkVoBaseVersion(Long voVersion, Long persistVoVersion) {
		checkVoBaseVersion(voVersion, persistVoVersion, null);
	}

	/**
	 * version check
	 * 
	 * @param voVersion        VoBase instance version
	 * @param persistVoVersion persistence version
	 * @param message          invalid error msg
	 */
	public static void checkVoBaseVersion(Long voVersion, Long persistVoVersion, String message) {
		// Neither version may be null, because a missing version is treated as a programming
		// error. A mismatch is reported to the user as a validation error.
		if (voVersion == null) {
			throw new DevelopmentException("Version dont store in JSP hidden field");
		} else if (persistVoVersion == null) {
			throw new DevelopmentException("Version dont has in Database");
		} else if (!voVersion.equals(persistVoVersion)) {
			if (StringUtils.isNotBlank(message)) {
				throw new ValidatorException(message);
			} else {
				throw new ValidatorException("Data has been modified by other user");
			}
		}
	}

    public static Field getField(Object obj, String propertyName) {
    	// For nested paths such as "a.b.c", only the last segment is resolved on the declared type
    	// of "a.b".
    	int lastIndex = propertyName.lastIndexOf(".");
    	if (lastIndex >= 0) {
    		String prop = propertyName.substring(0, lastIndex);
    		PropertyDescriptor propPropertyDescriptor = getPropertyDescriptor(obj, prop);
    		if (propPropertyDescriptor == null) {
    			return null;
    		}
    		Class<?> propType = propPropertyDescriptor.getPropertyType();
    		try {
        		// The field is looked up on a fresh instance of the declared type, not on the live
        		// value. It needs a public no-arg constructor, and interfaces or abstract types
        		// fail. Any failure falls through and looks up the whole dotted name on obj, which
        		// finds nothing.
        		Object propObj = propType.newInstance();
            	return getFieldForNotNestedProperty(propObj, propertyName.substring(lastIndex + 1));
    		} catch (Exception ex) {
    		}
    	}
    	return getFieldForNotNestedProperty(obj, propertyName);
    }
    
    private static Field getFieldForNotNestedProperty(Object obj, String propertyName) {
		Field field = null;
		Class<?> tmpClazz = obj.getClass();
		do {
			try {
				field = tmpClazz.getDeclaredField(propertyName);
			} catch (Exception ex) {
			}
			if (field != null) {
				break;
			}
			tmpClazz = tmpClazz.getSuperclass();
		} while (tmpClazz != null);
		return field;
    }

    /**
     * Check whether the object has a property in the specified name
     * @param obj
     * @param propertyName
     * @return is has property in specified name
     */
    public static boolean isObjectHasProperty(Object obj, String propertyName) {
    	return getPropertyDescriptor(obj, propertyName) != null;
    }

    /**
     * Returns property in the specified name of the PropertyDescriptor returns null if no property in the specified property name.
     * @param obj
     * @param propertyName
     * @return PropertyDescriptor property in specified name
     */
    public static PropertyDescriptor getPropertyDescriptor(Object obj, String propertyName) {
    	PropertyDescriptor descriptor = null;
		// Spring's BeanWrapper resolves nested paths. Unknown or unreadable paths are caught, so
		// null is returned.
		BeanWrapper beanWrapper = new BeanWrapperImpl(obj);
		try {
			descriptor = beanWrapper.getPropertyDescriptor(propertyName);
		} catch (Exception ex) {
		}
		return descriptor;
    }
    
}
