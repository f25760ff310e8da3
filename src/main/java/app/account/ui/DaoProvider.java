/*
 * Abstract supplier of a greenDAO AbstractDao for entity type T with key type K.
 */
package app.account.ui;

import org.greenrobot.greendao.AbstractDao;

public abstract class DaoProvider<T, K> {

    public abstract AbstractDao<T, K> getDao();
}
