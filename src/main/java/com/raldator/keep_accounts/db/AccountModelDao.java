/*
 * Maps AccountModel to ACCOUNT_MODEL rows for greenDAO. bindValues writes an entity's fields to
 * statement slots 1 to 8, and readEntity reads columns offset to offset+7 in the same order. Those
 * two methods and the Properties ordinals must therefore stay in step. The id sits in the _id key
 * column: a null id marks an entity not yet stored, and updateKeyAfterInsert copies the returned
 * row id back into it.
 */
package com.raldator.keep_accounts.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raldator.keep_accounts.bean.AccountModel;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for the "ACCOUNT_MODEL" table that AccountDaoMaster creates.
 */
public class AccountModelDao extends AbstractDao<AccountModel, Long> {

    public static final String TABLENAME = "ACCOUNT_MODEL";

    /**
     * Each ordinal, 0 to 7, is both the column's offset read by readEntity and its bind slot minus
     * one; the last argument is the SQL column name.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Count = new Property(1, float.class, "count", false, "COUNT");
        public final static Property OutIntype = new Property(2, int.class, "outIntype", false, "OUT_INTYPE");
        public final static Property DetailType = new Property(3, String.class, "detailType", false, "DETAIL_TYPE");
        public final static Property PicRes = new Property(4, int.class, "picRes", false, "PIC_RES");
        public final static Property Time = new Property(5, Date.class, "time", false, "TIME");
        public final static Property Note = new Property(6, String.class, "note", false, "NOTE");
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
    }

    public AccountModelDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, AccountModel entity) {
        // Clearing first leaves every slot whose value is null unbound, so it is written as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // The float is widened to a double here; readEntity narrows it back with getFloat.
        stmt.bindDouble(2, entity.getCount());
        stmt.bindLong(3, entity.getOutIntype());
        if (entity.getDetailType() != null) {
            stmt.bindString(4, entity.getDetailType());
        }
        stmt.bindLong(5, entity.getPicRes());
        if (entity.getTime() != null) {
            // A Date is bound as its epoch milliseconds.
            stmt.bindLong(6, entity.getTime().getTime());
        }
        if (entity.getNote() != null) {
            stmt.bindString(7, entity.getNote());
        }
        if (entity.getRemark() != null) {
            stmt.bindString(8, entity.getRemark());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AccountModel entity) {
        // The raw SQLiteStatement is wrapped so that both overloads share one binding sequence.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null id rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AccountModel readEntity(Cursor cursor, int offset) {
        AccountModel entity = new AccountModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountModel entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // Primitive columns are read without the isNull check used for the nullable columns.
        entity.setCount(cursor.getFloat(offset + 1));
        entity.setOutIntype(cursor.getInt(offset + 2));
        entity.setDetailType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicRes(cursor.getInt(offset + 4));
        // The stored milliseconds are turned back into a Date: for example, 0 gives the epoch, and
        // NULL gives null.
        entity.setTime(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
        entity.setNote(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(AccountModel entity, long rowId) {
        // Writes the new row id into the entity so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountModel entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(AccountModel entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
