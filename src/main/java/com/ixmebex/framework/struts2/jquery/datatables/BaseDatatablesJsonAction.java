package com.ixmebex.framework.struts2.jquery.datatables;

import com.ixmebex.framework.datagrid.DatagridModel;
import com.ixmebex.framework.datagrid.DefaultDatagridModel;
import com.ixmebex.framework.struts2.BaseAction;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.json.annotations.JSON;

/**
 * Base of the actions that answer a jQuery DataTables server-side request. The request's paging
 * and sorting go into the datagrid model; the answer echoes sEcho and gives the model's records as
 * arrays of the response columns.
 */
public class BaseDatatablesJsonAction<T> extends BaseAction {
	private static final long serialVersionUID = 1L;

	/**
	 * Property paths of the response columns, in grid column order; when a subclass sets none, the
	 * request's sColumns names them.
	 */
	protected String[] sServerResponseColumns;

	private DatagridModel<T> datagridModel;

	private String sEcho;

	public DatagridModel<T> getDatagridModel() {
		if (datagridModel == null) {
			datagridModel = new DefaultDatagridModel<T>();
			HttpServletRequest request = ServletActionContext.getRequest();
			sEcho = request.getParameter("sEcho");
			if (sServerResponseColumns == null) {
				sServerResponseColumns = StringUtils.split(StringUtils.defaultString(request.getParameter("sColumns")), ",");
			}
			int displayStart = NumberUtils.toInt(request.getParameter("iDisplayStart"), 0);
			int displayLength = NumberUtils.toInt(request.getParameter("iDisplayLength"), -1);
			if (displayLength > 0) {
				datagridModel.setPageSize(displayLength);
				datagridModel.setCurrentPage(displayStart / displayLength + 1);
			}
			int sortingCols = NumberUtils.toInt(request.getParameter("iSortingCols"), 0);
			for (int i = 0; i < sortingCols; i++) {
				int sortCol = NumberUtils.toInt(request.getParameter("iSortCol_" + i), 0);
				datagridModel.setSorterColumnName(i, sServerResponseColumns[sortCol]);
				datagridModel.setSorterDirection(i, StringUtils.defaultIfEmpty(request.getParameter("sSortDir_" + i), "asc"));
			}
		}
		return datagridModel;
	}

	/**
	 * A model that holds all its records in memory, as the session grids do, counts them here; a
	 * query's model holds one page of its counted total.
	 */
	private DatagridModel<T> getAnsweredModel() {
		DatagridModel<T> model = getDatagridModel();
		if (model.getRecords().size() > model.getTotalRecords()) {
			model.setTotalRecords(model.getRecords().size());
		}
		return model;
	}

	@JSON(name = "sEcho")
	public String getEcho() {
		return sEcho;
	}

	@JSON(name = "iTotalRecords")
	public long getTotalRecords() {
		return getAnsweredModel().getTotalRecords();
	}

	@JSON(name = "iTotalDisplayRecords")
	public long getTotalDisplayRecords() {
		return getTotalRecords();
	}

	@JSON(name = "aaData")
	public Object[][] getData() {
		return getAnsweredModel().getRecordsInArray(sServerResponseColumns);
	}
}
