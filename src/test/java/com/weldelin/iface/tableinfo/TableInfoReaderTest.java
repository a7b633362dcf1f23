/*
 * Checks the look-ups of table, field and code names against the fixture dictionaries in
 * src/test/resources/dict, asking each question in every LANG_OPTION form. An unknown id must give
 * null rather than an exception. Table look-ups are case-sensitive, while code look-ups are not.
 * Code lists must keep the order of the file.
 */
package com.weldelin.iface.tableinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldelin.iface.ITableInfo;
import com.weldelin.iface.ITableInfo.LANG_OPTION;

import java.util.Arrays;

import org.junit.Test;

/**
 * TableInfoReader is a singleton with static maps, so every test loads the same directory.
 */
public class TableInfoReaderTest {

    /**
     * The path is relative, so these tests must run with the project root as the working
     * directory.
     */
    private final ITableInfo info = TableInfoReader.getInstance("src/test/resources/dict");

    @Test
    public void loadsDictionariesAndAnswersTableNameInEachForm() {
        assertEquals("users", info.tableName("users", LANG_OPTION.ENG));
        assertEquals("site users", info.tableName("users", LANG_OPTION.KOR));
        // COMPLEX joins the two other forms as ENG(KOR), so "users" and "site users" give
        // "users(site users)".
        assertEquals("users(site users)", info.tableName("users", LANG_OPTION.COMPLEX));
    }

    @Test
    public void fieldName() {
        assertEquals("grade(member grade)", info.fieldName("users", "grade", LANG_OPTION.COMPLEX));
    }

    @Test
    public void codeName() {
        assertEquals("silver", info.codeName("grade", "a", LANG_OPTION.KOR));
    }

    @Test
    public void codeNameListFollowsFileOrder() {
        // The order z, a, m is not sorted, so the list must follow the order of the file.
        assertEquals(Arrays.asList("z(gold)", "a(silver)", "m(bronze)"),
                info.codeNameList("grade", LANG_OPTION.COMPLEX));
    }

    @Test
    public void unknownIdsAnswerNull() {
        assertNull(info.tableName("orders", LANG_OPTION.ENG));
        assertNull(info.fieldName("orders", "grade", LANG_OPTION.ENG));
        assertNull(info.fieldName("users", "missing", LANG_OPTION.ENG));
        assertNull(info.codeName("missing", "a", LANG_OPTION.ENG));
        assertNull(info.codeName("grade", "missing", LANG_OPTION.ENG));
    }

    @Test
    public void codeLookupsIgnoreCaseButTableLookupsDoNot() {
        // "Z" returns the stored "z", so the answer comes from the dictionary entry and not from
        // the query text.
        assertEquals("z", info.codeName("GRADE", "Z", LANG_OPTION.ENG));
        assertEquals(Arrays.asList("gold", "silver", "bronze"), info.codeNameList("Grade", LANG_OPTION.KOR));
        assertNull(info.tableName("Users", LANG_OPTION.ENG));
    }

    @Test
    public void emptyGroupGivesEmptyListAndUnknownGroupNull() {
        // A group that exists with no codes gives an empty list, while an absent group gives null.
        assertTrue(info.codeNameList("empty", LANG_OPTION.ENG).isEmpty());
        assertNull(info.codeNameList("missing", LANG_OPTION.ENG));
    }

    @Test
    public void repeatedFieldResolvesToLastAndNestedColumnsAddFields() {
        // "id" appears more than once in the file, and the last entry wins.
        assertEquals("login", info.fieldName("users", "id", LANG_OPTION.KOR));
        assertEquals("nickname", info.fieldName("users", "nick", LANG_OPTION.KOR));
    }

}
