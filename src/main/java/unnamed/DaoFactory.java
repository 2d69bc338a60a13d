package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class DaoFactory implements Producer {
    public final byte type;
    public final WorkDatabase_Impl database;

    @Override
    public final Object invoke() {
        byte type = this.type;
        WorkDatabase_Impl database = this.database;

        switch (type) {
            case 0:
                return new WorkSpecStore(database);
            case 1:
                return new DependencyStore(database);
            case 2:
                return new WorkTagStore(database);
            case 3:
                return new SystemIdStore(database);
            case 4:
                return new WorkNameStore(database);
            case 5:
                return new WorkProgressStore(database);
            default:
                return new PreferenceStore(database);
        }
    }

    public DaoFactory(WorkDatabase_Impl database, byte type) {
        this.type = type;
        this.database = database;
    }
}
