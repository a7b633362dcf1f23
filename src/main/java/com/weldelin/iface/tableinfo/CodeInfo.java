/*
 * Holds the three display forms of one code entry, built once from its ID and name and read back
 * by language option.
 */
package com.weldelin.iface.tableinfo;

import com.weldelin.iface.ITableInfo.LANG_OPTION;

import java.util.HashMap;
import java.util.Map;

class CodeInfo {

    private final Map<LANG_OPTION, String> name = new HashMap<>();

    public CodeInfo(String codeID, String codeName) {
        name.put(LANG_OPTION.ENG, codeID);
        name.put(LANG_OPTION.KOR, codeName);
        // For example, ID a1 with name x gives a1(x).
        name.put(LANG_OPTION.COMPLEX, codeID + "(" + codeName + ")");
    }

    public String name(LANG_OPTION option) {
        return name.get(option);
    }

}
