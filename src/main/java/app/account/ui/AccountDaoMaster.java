/*
 * Sets up greenDAO access to one ACCOUNT_MODEL table at schema version 4. AccountOpenHelper
 * creates the table on a fresh database. AccountDevOpenHelper handles any version change by
 * dropping the table and creating it again, which discards every stored record. AccountDaoMaster
 * registers AccountModelDao against an open Database, and every session it creates shares that
 * master's database and DAO config map.
 */
package app.account.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.raldator.keep_accounts.db.AccountModelDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AccountDaoMaster extends AbstractDaoMaster {

    public static abstract class AccountOpenHelper extends DatabaseOpenHelper {
        public AccountOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The 4 here must stay equal to the 4 given to AbstractDaoMaster in the constructor
            // below, since an install built at a lower version is sent to onUpgrade.
            super(context, name, factory, 4);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 4");
            // Columns map to AccountModel fields: COUNT is the amount as REAL, OUT_INTYPE is the
            // record type, and TIME and the two text columns may be null.
            db.execSQL("CREATE TABLE " + "" + "\"ACCOUNT_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"COUNT\" REAL NOT NULL ,\"OUT_INTYPE\" INTEGER NOT NULL ,\"DETAIL_TYPE\" TEXT,\"PIC_RES\" INTEGER NOT NULL ,\"TIME\" INTEGER,\"NOTE\" TEXT,\"REMARK\" TEXT);");
        }
    }

    public static class AccountDevOpenHelper extends AccountOpenHelper {
        public AccountDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the upgrade run even when the table was never created, and the
            // following onCreate rebuilds it empty.
            db.execSQL("DROP TABLE " + "IF EXISTS " + "\"ACCOUNT_MODEL\"");
            onCreate(db);
        }
    }

    public AccountDaoMaster(Database db) {
        super(db, 4);
        // Registration must happen here, before any session is created, because sessions build
        // their DAOs from daoConfigMap.
        registerDaoClass(AccountModelDao.class);
    }


    public AccountDaoSession newAccountSession() {
        // Gives the same Session identity scope as the no-argument newSession below, but typed as
        // AccountDaoSession so callers need no cast.
        return new AccountDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession() {
        return new AccountDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return new AccountDaoSession(db, type, daoConfigMap);
    }

}
