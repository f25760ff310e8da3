/*
 * Builds a greenDAO session that exposes a single DAO for account records, configured from a
 * shared map of DAO configurations.
 */
package app.account.ui;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.db.AccountModelDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AccountDaoSession extends AbstractDaoSession {

    public final AccountModelDao accountDao;

    public AccountDaoSession(Database db, IdentityScopeType type,
                             Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                     daoConfigMap) {
        super(db);
        // The config is cloned, so the identity scope is set on a private copy and not on the
        // map's entry. A map without the AccountModelDao key makes get return null, and the clone
        // call then throws.
        DaoConfig daoConfig = daoConfigMap.get(AccountModelDao.class).clone();
        daoConfig.initIdentityScope(type);
        accountDao = new AccountModelDao(daoConfig, this);
        // Registering maps the AccountModel entity class to this DAO, so the session's generic
        // entity methods can find it.
        registerDao(AccountModel.class, accountDao);
    }

}
