package eu.ec.digit.eptp.support.controller;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.propertyeditors.CustomDateEditor;

import eu.europa.ec.ergonomics.taglib.datagrid.management.DatagridState;

/**
 * Puts the sorting and the filters of a datagrid, as the request carries them, onto a criteria
 * bean: each filter onto the property named like its column (dates as dd/MM/yyyy), the sort column
 * (mapped to its query name) onto sortProperty and its order onto sortAscending.
 */
public class CriteriaBinder {

    public void bind(HttpServletRequest request, Object criteria, String datagridId, ColumnMapper columnMapper) {
        DatagridState state = DatagridState.getInstance(request, datagridId);
        BeanWrapper wrapper = new BeanWrapperImpl(criteria);
        wrapper.registerCustomEditor(Date.class, new CustomDateEditor(new SimpleDateFormat("dd/MM/yyyy"), true));
        for (Iterator filters = state.getFilters().entrySet().iterator(); filters.hasNext();) {
            Map.Entry filter = (Map.Entry) filters.next();
            if (StringUtils.isNotBlank((String) filter.getValue()) && wrapper.isWritableProperty((String) filter.getKey())) {
                wrapper.setPropertyValue((String) filter.getKey(), filter.getValue());
            }
        }
        if (StringUtils.isNotBlank(state.getSortColumnId())) {
            wrapper.setPropertyValue("sortProperty", columnMapper.getColumnMappedName(state.getSortColumnId()));
            wrapper.setPropertyValue("sortAscending", Boolean.valueOf(state.isAscending()));
        }
    }
}
