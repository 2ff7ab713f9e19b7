/*
 * Declares the report manager contract and the fixed code sets that describe report parameters.
 * RequiredFieldType lists four rules for which of a range's start and end values must be entered.
 * InputType lists the six kinds of input widget. Each constant's value is the same text as its
 * name, so a stored code reads directly as the constant it came from.
 */
package com.ixmebex.framework.jasper.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表的Manager接口。
 */
public interface JasperManager {
    /** 本接口的默认实现Bean名称。 */
    public static final String BEAN_NAME = "jasperManager";
    
    /**
     * 必输字段类型。
     */
    public static class RequiredFieldType {
        /** 必须同时指定起始值和结束值。 */
        public static final String MUST_KEY_BOTH = "MUST_KEY_BOTH";
        
        /** 必须指定起始值和结束值两者中的一个。 */
        public static final String MUST_KEY_EITHER = "MUST_KEY_EITHER";
        
        /** 必须指定起始值。 */
        public static final String MUST_KEY_FROM = "MUST_KEY_FROM";
        
        /** 必须指定结束值。 */
        public static final String MUST_KEY_TO = "MUST_KEY_TO";
        
        /**
         * 获取值列表。
         * 
         * @return 值列表
         */
        public static List<String> getList() {
            // Builds a new ArrayList on every call, so a caller may add or remove entries without
            // changing what later callers receive.
            List<String> list = new ArrayList<String>();
            
            // The list always holds these four entries in declaration order: BOTH, EITHER, FROM,
            // TO.
            list.add(MUST_KEY_BOTH);
            list.add(MUST_KEY_EITHER);
            list.add(MUST_KEY_FROM);
            list.add(MUST_KEY_TO);
            
            return list;
        }
    }
    
    /**
     * 输入框类型。
     */
    public static class InputType {
        /** 普通文本域。 */
        public static final String TEXT_INPUT = "TEXT_INPUT";
        
        /** 复选框。 */
        public static final String CHECKBOX_INPUT = "CHECKBOX_INPUT";
        
        /** 下拉框。 */
        public static final String COMBOBOX_INPUT = "COMBOBOX_INPUT";
        
        /** 日期选择框。 */
        public static final String DATE_INPUT = "DATE_INPUT";
        
        /** 数字输入框。 */
        public static final String NUMBER_INPUT = "NUMBER_INPUT";
        
        /** 单选框。 */
        public static final String RADIO_INPUT = "RADIO_INPUT";
        
        /**
         * 获取值列表。
         * 
         * @return 值列表
         */
        public static List<String> getList() {
            // Also a new list on each call; the six codes come back in declaration order, starting
            // with TEXT_INPUT.
            List<String> list = new ArrayList<String>();
            
            list.add(TEXT_INPUT);
            list.add(CHECKBOX_INPUT);
            list.add(COMBOBOX_INPUT);
            list.add(DATE_INPUT);
            list.add(NUMBER_INPUT);
            list.add(RADIO_INPUT);
            
            return list;
        }
    }
}
