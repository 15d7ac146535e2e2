package rock.paper.scissors;

import com.solvoza.mod.core.db.AppDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库写入任务
 */
public final class DatabaseWriteTask implements Runnable {
    public final AppDatabase database;
    public final List keys;
    public final ResourceMeta resourceMeta;
    public final ResourceInfo resourceInfo;

    /**
     * Constructs a new {@code DatabaseWriteTask} with the given {@code AppDatabase},
     * list of resource keys, and resource metadata and information.
     *
     * @param database The database to use for writing
     * @param keys     The list of resource keys to associate with the resource info
     * @param meta     The metadata of the resource
     * @param info     The information of the resource
     */
    public DatabaseWriteTask(
            AppDatabase database, ArrayList keys, ResourceMeta meta, ResourceInfo info) {
        this.database = database;
        this.keys = keys;
        this.resourceMeta = meta;
        this.resourceInfo = info;
    }

    /**
     * The rows and the resource info are written in two separate transactions. If the second write
     * fails, the rows from the first stay stored.
     */
    @Override
    public final void run() {
        AppDatabase database = this.database;
        ResultHolder result = database.getResultHolder();
        Iterable iterable;
        // Presized to the key count. Empty keys still open and finish a transaction with no
        // inserts.
        List list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable = keys));
        Iterator iterator = iterable.iterator();
        ResourceInfo resourceInfo;
        // One row per key, linked to the resource id
        while (true) {
            boolean hasNext = iterator.hasNext();
            resourceInfo = this.resourceInfo;
            if (!hasNext) {
                break;
            }
            String key = (String) iterator.next();
            list.add(new ResourceRow(key, resourceInfo.id));
        }
        Object rawTransaction = result.transaction;
        DbTransaction transaction = (DbTransaction) rawTransaction;
        transaction.checkThread();
        transaction.begin();
        try {
            RecordDao dao = (RecordDao) result.dao;
            // Throws at once if the dao is null, before a statement is acquired.
            dao.getClass();
            DbStatement statement = dao.acquire();
            try {
                for (Object row : list) {
                    dao.bind(statement, row);
                    statement.executeInsert();
                }
            } finally {
                // The statement goes back to the dao even when an insert throws.
                dao.release(statement);
            }
            ((DbTransaction) rawTransaction).markSuccessful();
        } finally {
            transaction.end();
        }
        // Store a copy of the resource info with the flag set and the meta value
        PackageTable packageTable = database.getPackageTable();
        long metaLong = resourceMeta.value;
        ConflictPolicy policy = ConflictPolicy.NONE;
        String id = resourceInfo.id;
        long infoLong = resourceInfo.value;
        long infoCount = resourceInfo.count;
        // These checks run after the rows are already written, so a null field throws with the
        // rows kept.
        Checks.checkNotNull(id, "id");
        String name = resourceInfo.name;
        Checks.checkNotNull(name, "name");
        String categoryId = resourceInfo.categoryId;
        Checks.checkNotNull(categoryId, "categoryId");
        String categoryName = resourceInfo.categoryName;
        Checks.checkNotNull(categoryName, "categoryName");
        String gameVersion = resourceInfo.gameVersion;
        Checks.checkNotNull(gameVersion, "gameVersion");
        String url = resourceInfo.url;
        Checks.checkNotNull(url, "url");
        String md5 = resourceInfo.md5;
        Checks.checkNotNull(md5, "md5");
        ResourceInfo info = new ResourceInfo(id, name, categoryId, categoryName, gameVersion, url, md5, true, policy, metaLong, infoLong, infoCount);
        Object packageTransaction = packageTable.transaction;
        DbTransaction tx = (DbTransaction) packageTransaction;
        tx.checkThread();
        tx.begin();
        try {
            RecordDao dao = (RecordDao) packageTable.dao;
            DbStatement statement = dao.acquire();
            try {
                dao.bind(statement, info);
                statement.execute();
            } finally {
                dao.release(statement);
            }
            ((DbTransaction) packageTransaction).markSuccessful();
        } finally {
            tx.end();
        }
    }
}
