import com.weldelin.iface.ITableInfo;
import com.weldelin.iface.ITableInfo.LANG_OPTION;
import com.weldelin.iface.tableinfo.TableInfoReader;

/**
 * Loads the dictionaries from the directory given as the first argument and prints look-ups of
 * the sample files in each LANG_OPTION. Run after a build:
 * java -cp target/classes example/TableInfoExample.java example/res
 */
public class TableInfoExample {

    public static void main(String[] args) {
        ITableInfo info = TableInfoReader.getInstance(args[0]);
        for (LANG_OPTION option : LANG_OPTION.values()) {
            System.out.println(option + ":");
            System.out.println("  tableName(member)             = " + info.tableName("member", option));
            System.out.println("  fieldName(member, status)     = " + info.fieldName("member", "status", option));
            System.out.println("  codeName(member_status, S)    = " + info.codeName("member_status", "S", option));
            System.out.println("  codeNameList(member_status)   = " + info.codeNameList("member_status", option));
        }
    }

}
