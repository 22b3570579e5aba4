package elementare.frasesindiretas.presentation.categorias;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.c0_2;

public class CategoriasViewModel extends AndroidViewModel {
    /**
     * These statics are shared by every instance and outlive any single view model.
     */
    public static c0_2 sharedLiveData = null;
    public static c0_2 sharedStateLiveData = null;
    public final Application application;

    public CategoriasViewModel(Application application) {
        super(application);
        // Throws NullPointerException right away when application is null.
        application.getClass();
        this.application = application;
    }
}
