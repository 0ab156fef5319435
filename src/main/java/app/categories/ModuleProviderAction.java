package app.categories;

import com.bratebex.android.core.database.BratebexDataBase_Impl;

import app.offline.DownloadStatusDaoImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModuleProviderAction implements Function0 {

    public ModuleProviderAction(Object source, int kind) {
        super();
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object source = this.source;
        // kind selects which of the merged actions this instance performs
        switch(kind) {
            // Kinds 0 and 1 both run source as a Function0 and return Unit.
            case 0: {
                ((Function0)source).invoke();
                return Unit.INSTANCE;

            }
            case 1: {
                ((Function0)source).invoke();
                return Unit.INSTANCE;
            }
            // Any other kind needs source to be a BratebexDataBase_Impl. It returns a new
            // DownloadStatusDaoImpl on every call.
            default: {
                return new DownloadStatusDaoImpl((BratebexDataBase_Impl) source);
            }
        }
    }

    public final int kind;
    public final Object source;
}
