/*
 * Contract for turning table, field and code identifiers into display names in one of three
 * language forms, with code groups also listable as whole name lists.
 */
package com.weldelin.iface;

import java.util.ArrayList;

public interface ITableInfo {

    public static enum LANG_OPTION {
        KOR, ENG, COMPLEX
    }

    public abstract String tableName(String table, LANG_OPTION option);

    public abstract String fieldName(String table, String field, LANG_OPTION option);

    public abstract String codeName(String code_num, String code_id, LANG_OPTION option);

    public abstract ArrayList<String> codeNameList(String code_num, LANG_OPTION option);

}
