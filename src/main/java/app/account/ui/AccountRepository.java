package app.account.ui;

import com.raldator.keep_accounts.bean.AccountModel;
import com.raldator.keep_accounts.db.AccountModelDao;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Shared access to account records through greenDAO. daoSession must be set before any query runs.
 */
public class AccountRepository {

    public static AccountRepository instance;
    public static DaoProvider<AccountModel, Long> accountDaoProvider;
    public AccountDaoMaster.AccountDevOpenHelper openHelper;
    public AccountDaoMaster daoMaster;
    public AccountDaoSession daoSession;

    // get Instance
    public static AccountRepository getInstance() {
        // Returns one shared instance and creates it on the first call.
        if (instance == null) {
            synchronized (AccountRepository.class) {
                if (instance == null) {
                    instance = new AccountRepository();
                }
            }
        }
        return instance;
    }

    // get the account DaoProvider
    public DaoProvider<AccountModel, Long> getDaoProvider() {
        // Built once and kept in a static field, so later calls return the same provider.
        if (accountDaoProvider == null) {
            accountDaoProvider = new DaoProvider<AccountModel, Long>() {
                @Override
                public AbstractDao<AccountModel, Long> getDao() {
                    // Read on every call, so a null daoSession fails only when a query runs.
                    return daoSession.accountDao;
                }
            };
        }
        return accountDaoProvider;
    }

    // get the recent date, only if it is in the current year
    public Date getLatestDate() {
        DaoProvider<AccountModel, Long> recent = getDaoProvider();
        List<AccountModel> datas = recent.getDao().queryBuilder()
                .orderDesc(AccountModelDao.Properties.Time)
                .offset(0)
                .limit(1)
                .list();

        // Returns null when there are no records, or when the newest record is from an earlier
        // year.
        if (datas != null && datas.size() > 0) {
            Date date = datas.get(0).getTime();
            Calendar cale = Calendar.getInstance();
            cale.setTime(date);
            if (cale.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                return date;
            }
        }
        return null;
    }

    // get the earliest date, or the start of the current year if it is older
    public Date getEarliestDate() {
        DaoProvider<AccountModel, Long> earliest = getDaoProvider();
        List<AccountModel> datas = earliest.getDao().queryBuilder()
                .orderAsc(AccountModelDao.Properties.Time)
                .offset(0)
                .limit(1)
                .list();
        // Returns null only when there are no records at all.
        if (datas != null && datas.size() > 0) {
            Date date = datas.get(0).getTime();
            Calendar cale = Calendar.getInstance();
            cale.setTime(date);
            if (cale.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                return date;
            }
            // The earliest record is from an earlier year, so this falls back to midnight of
            // January 1 of the current year.
            Date now = new Date();
            cale = Calendar.getInstance();
            cale.setTime(now);
            //设置年份
            cale.set(Calendar.YEAR, cale.get(Calendar.YEAR));
            //设置月份
            cale.set(Calendar.MONTH, Calendar.JANUARY);
            //设置日期
            cale.set(Calendar.DAY_OF_MONTH, 1);
            //设置小时
            cale.set(Calendar.HOUR_OF_DAY, 0);
            //设置分钟
            cale.set(Calendar.MINUTE, 0);
            cale.set(Calendar.SECOND, 0);
            cale.set(Calendar.MILLISECOND, 0);
            return cale.getTime();
        }

        return null;
    }

    // get the record of accounts by time
    public List<AccountModel> getRecordsByTime(int type, Date from, Date to) {
        // Both bounds are inclusive. Type 0 matches every type. Results come back oldest first.
        QueryBuilder<AccountModel> qb = getDaoProvider().getDao().queryBuilder()
                .where(AccountModelDao.Properties.Time.between(from, to));
        if (type != 0) {
            qb.where(AccountModelDao.Properties.OutIntype.eq(type));
        }
        qb.orderAsc(AccountModelDao.Properties.Time);
        return qb.list();
    }

    // get the records of accounts by type, detail type and time
    public List<AccountModel> getRecordsByTypeAndTime(int type, String detailType, Date from, Date to) {
        QueryBuilder<AccountModel> qb = getDaoProvider().getDao().queryBuilder()
                .where(AccountModelDao.Properties.Time.between(from, to),
                        AccountModelDao.Properties.OutIntype.eq(type));
        // "DETAIL_TYPE_DEFAULT" turns off the detail filter. detailType must not be null, because
        // equals is called on it.
        if (!detailType.equals("DETAIL_TYPE_DEFAULT")) {
            qb.where(AccountModelDao.Properties.DetailType.eq(detailType));
        }
        qb.orderAsc(AccountModelDao.Properties.Time);
        return qb.list();
    }
}
