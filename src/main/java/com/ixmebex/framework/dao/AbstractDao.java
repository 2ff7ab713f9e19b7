/*
 * Wraps Spring's HibernateTemplate for one entity class. The plain create, read, update and delete
 * calls pass straight to the template, while the query helpers open a session callback and bind
 * their positional parameters through createQuery. The only state is entityClass, fixed at
 * construction and used by each lookup by id and by the metadata read in findByExExample.
 * findForDatagrid derives a count query from the given HQL and fills the model with the total
 * first, then with one page. findByExExample builds its HQL from Hibernate's class metadata, with
 * addCondition turning each set value into an equality and path resolving names against join
 * aliases.
 */
package com.ixmebex.framework.dao;

import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.datagrid.Sorter;
import com.ixmebex.framework.vo.core.VoBase;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.ComponentType;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate implementation of BasicDao and the query helpers the DAOs share. Each subclass passes
 * a sample entity, whose class is the one this DAO reads and writes.
 */
public class AbstractDao<T, PK extends Serializable> extends HibernateDaoSupport implements BasicDao<T, PK> {

	/**
	 * The alias every query-by-example uses; addCondition and path prefix property names with it.
	 */
	private static final String EXAMPLE_ALIAS = "example";

	/**
	 * Taken from the sample object rather than from the type parameter, which is erased at
	 * runtime.
	 */
	private Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public AbstractDao(T sample) {
		// A null sample throws NullPointerException here; the cast is unchecked because getClass
		// yields a wildcard class.
		entityClass = (Class<T>) sample.getClass();
	}

	public void save(T entity) {
		getHibernateTemplate().save(entity);
	}

	/**
	 * Saves one entity at a time through save; a null set throws NullPointerException.
	 */
	public void saveAll(Set<T> entities) {
		for (T entity : entities) {
			save(entity);
		}
	}

	public void update(T entity) {
		getHibernateTemplate().update(entity);
	}

	/**
	 * Hibernate inserts a transient entity and updates a detached one.
	 */
	public void updateInsert(T entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public void delete(T entity) {
		getHibernateTemplate().delete(entity);
	}

	public void deleteAll(Set<T> entities) {
		getHibernateTemplate().deleteAll(entities);
	}

	/**
	 * Reloads the entity's state from the database, overwriting unflushed changes made to it.
	 */
	public void refresh(T entity) {
		getHibernateTemplate().refresh(entity);
	}

	public void flush() {
		getHibernateTemplate().flush();
	}

	public T get(PK id) {
		return getHibernateTemplate().get(entityClass, id);
	}

	/**
	 * The entity is marked read-only in the session, so Hibernate does not dirty-check it and
	 * changes made to it are not flushed; the null check lets a missing row come back as null.
	 */
	public T getReadonly(final PK id) {
		return getHibernateTemplate().execute(new HibernateCallback<T>() {
			@SuppressWarnings("unchecked")
			public T doInHibernate(Session session) throws HibernateException, SQLException {
				T entity = (T) session.get(entityClass, id);
				if (entity != null) {
					session.setReadOnly(entity, true);
				}
				return entity;
			}
		});
	}

	/**
	 * LockMode.UPGRADE loads the row under a pessimistic database lock that is held until the
	 * transaction ends.
	 */
	public T getForUpdate(PK id) {
		return getHibernateTemplate().get(entityClass, id, LockMode.UPGRADE);
	}

	@SuppressWarnings("unchecked")
	protected List<T> findQueryAsList(String hql, Object... params) {
		return getHibernateTemplate().find(hql, params);
	}

	/**
	 * Asks findBlock for one row so the database limits the result; with no rows it returns null,
	 * and which row comes first depends on the HQL's ORDER BY.
	 */
	protected T findFirst(String hql, Object... params) {
		List<T> result = findBlock(hql, 0, 1, params);
		return result.isEmpty() ? null : result.get(0);
	}

	/**
	 * At most count rows of the query, starting at row first (zero-based).
	 */
	protected List<T> findBlock(final String hql, final int first, final int count, final Object... params) {
		return getHibernateTemplate().execute(new HibernateCallback<List<T>>() {
			@SuppressWarnings("unchecked")
			public List<T> doInHibernate(Session session) throws HibernateException, SQLException {
				Query query = createQuery(session, hql, params);
				// Example: first 20 and count 10 return rows 20 to 29 in the query's order.
				query.setFirstResult(first);
				query.setMaxResults(count);
				return query.list();
			}
		});
	}

	protected List<?> exFindQueryAsList(String hql) {
		return getHibernateTemplate().find(hql);
	}

	/**
	 * Returns the number of rows changed; the statement runs in the database directly, so entities
	 * already loaded in the session keep their old values.
	 */
	protected int bulkUpdate(String hql, Object... params) {
		return getHibernateTemplate().bulkUpdate(hql, params);
	}

	/**
	 * Counts the query's rows into the model, then reads the model's page of it, ordered by the
	 * model's sorters (bean properties of the alias).
	 */
	protected void findForDatagrid(final DatagridModel<T> model, final String alias, final String hql, final Object... params) {
		// Runs before the model's offset and page size are read below.
		model.processBeforeQuery();
		// Takes everything from the first "FROM " on, matched in any case: "select u from User u
		// where u.status = ?" with alias u counts as "SELECT COUNT(u) from User u where u.status =
		// ?". HQL with no "FROM " makes substring throw StringIndexOutOfBoundsException. The count
		// is built before ORDER BY is appended.
		String fromPart = hql.substring(hql.toUpperCase().indexOf("FROM "));
		final String countHql = "SELECT COUNT(" + alias + ") " + fromPart;
		StringBuilder orderedHql = new StringBuilder(hql);
		// Example: sorters username asc and fullname desc with alias u append " ORDER BY
		// u.username asc, u.fullname desc"; column and direction go in as given.
		if (!model.isDisableSort() && !model.getSorters().isEmpty()) {
			orderedHql.append(" ORDER BY ");
			for (Iterator<Sorter> iter = model.getSorters().iterator(); iter.hasNext();) {
				Sorter sorter = iter.next();
				orderedHql.append(alias).append(".").append(sorter.getColumn()).append(" ").append(sorter.getDirection());
				if (iter.hasNext()) {
					orderedHql.append(", ");
				}
			}
		}
		final String recordsHql = orderedHql.toString();
		getHibernateTemplate().execute(new HibernateCallback<Object>() {
			@SuppressWarnings("unchecked")
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// The total is counted first with the same parameters; casting to Number keeps
				// this independent of the count's exact numeric type.
				model.setTotalRecords(((Number) createQuery(session, countHql, params).uniqueResult()).longValue());
				Query query = createQuery(session, recordsHql, params);
				// Unless both an offset and a page size are set, every matching row is loaded.
				if (model.getRecordOffset() != null && model.getPageSize() != null) {
					query.setFirstResult(model.getRecordOffset());
					query.setMaxResults(model.getPageSize());
				}
				model.setRecords(query.list());
				return null;
			}
		});
	}

	protected List<T> findByExExample(T example) {
		return findByExExample(example, null);
	}

	/**
	 * Rows whose properties equal the example's non-null ones: the set parts of a composite id, a
	 * set many-to-one by its id, and plain values; collections and the version are left out. The
	 * example's joinTables are left joined under their aliases, its notConditions must differ and
	 * its likeConditions match with LIKE. A condition key that starts with a join alias is used as
	 * it is, any other is a property of the example.
	 */
	protected List<T> findByExExample(T example, String orderBy) {
		ClassMetadata metadata = getSessionFactory().getClassMetadata(entityClass);
		StringBuilder hql = new StringBuilder("SELECT " + EXAMPLE_ALIAS + " FROM " + entityClass.getName() + " " + EXAMPLE_ALIAS);
		List<Object> params = new ArrayList<Object>();
		List<String> conditions = new ArrayList<String>();

		VoBase vo = example instanceof VoBase ? (VoBase) example : null;
		List<Object> joinAliases = new ArrayList<Object>();
		if (vo != null) {
			// Example: a join entry company to c appends " LEFT JOIN example.company c" and
			// records c as a join alias.
			for (Map.Entry<String, Object> join : vo.getJoinTables().entrySet()) {
				hql.append(" LEFT JOIN ").append(EXAMPLE_ALIAS).append(".").append(join.getKey()).append(" ").append(join.getValue());
				joinAliases.add(join.getValue());
			}
		}

		// The identifier is read on its own, since getPropertyNames lists only the other
		// properties; a composite id is split into its parts by addCondition.
		String idName = metadata.getIdentifierPropertyName();
		Object id = metadata.getIdentifier(example, EntityMode.POJO);
		addCondition(idName, metadata.getIdentifierType(), id, conditions, params);

		String[] names = metadata.getPropertyNames();
		Type[] types = metadata.getPropertyTypes();
		Object[] values = metadata.getPropertyValues(example, EntityMode.POJO);
		for (int i = 0; i < names.length; i++) {
			// getVersionProperty is -1 for an unversioned class, so then no index is skipped.
			// Primitive properties are never null here, so a primitive's default, such as false,
			// still becomes a condition.
			if (i != metadata.getVersionProperty() && !types[i].isCollectionType()) {
				addCondition(names[i], types[i], values[i], conditions, params);
			}
		}

		// Not and like parameters are added after the equality ones, in the same order as their
		// conditions, so the positional binding lines up.
		if (vo != null) {
			for (Map.Entry<String, Object> not : vo.getNotConditions().entrySet()) {
				conditions.add(path(not.getKey(), joinAliases) + " != ?");
				params.add(not.getValue());
			}
			for (Map.Entry<String, Object> like : vo.getLikeConditions().entrySet()) {
				conditions.add(path(like.getKey(), joinAliases) + " LIKE ?");
				params.add(like.getValue());
			}
		}

		// With no conditions there is no WHERE, and every row is returned.
		for (int i = 0; i < conditions.size(); i++) {
			hql.append(i == 0 ? " WHERE " : " AND ").append(conditions.get(i));
		}
		if (orderBy != null) {
			hql.append(" ORDER BY ").append(path(orderBy, joinAliases));
		}
		return findQueryAsList(hql.toString(), params.toArray());
	}

	/**
	 * Recursive: a null value adds nothing; a component adds one condition per set part, named
	 * property.part; an entity compares by its id, so a company set to AppCompany("X") gives
	 * "example.company.companyId = ?" bound to "X"; any other value becomes one equality.
	 */
	private void addCondition(String property, Type type, Object value, List<String> conditions, List<Object> params) {
		if (value == null) {
			return;
		}
		if (type instanceof ComponentType) {
			ComponentType component = (ComponentType) type;
			Object[] subValues = component.getPropertyValues(value, EntityMode.POJO);
			for (int i = 0; i < subValues.length; i++) {
				addCondition(property + "." + component.getPropertyNames()[i], component.getSubtypes()[i], subValues[i], conditions, params);
			}
		} else if (type instanceof EntityType) {
			ClassMetadata associated = getSessionFactory().getClassMetadata(((EntityType) type).getAssociatedEntityName());
			addCondition(property + "." + associated.getIdentifierPropertyName(), associated.getIdentifierType(),
					associated.getIdentifier(value, EntityMode.POJO), conditions, params);
		} else {
			conditions.add(EXAMPLE_ALIAS + "." + property + " = ?");
			params.add(value);
		}
	}

	/**
	 * Example: with join alias c, "c.companyName" is kept as is, while "username" becomes
	 * "example.username"; a prefix that is not a join alias, such as company in
	 * "company.companyName", stays under the example alias.
	 */
	private String path(String property, List<Object> joinAliases) {
		int dot = property.indexOf('.');
		if (dot > 0 && joinAliases.contains(property.substring(0, dot))) {
			return property;
		}
		return EXAMPLE_ALIAS + "." + property;
	}

	/**
	 * Parameters bind to the ? placeholders by zero-based position; null params binds nothing.
	 */
	private Query createQuery(Session session, String hql, Object... params) {
		Query query = session.createQuery(hql);
		for (int i = 0; params != null && i < params.length; i++) {
			query.setParameter(i, params[i]);
		}
		return query;
	}
}
