/*
 * AndroidViewModel that keeps its Application; the two static MutableLiveData start null and are
 * shared by every instance.
 */
package elementare.frasesindiretas.presentation.categorias;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class CategoriasViewModel extends AndroidViewModel {
    public static MutableLiveData sharedLiveData = null;
    public static MutableLiveData sharedStateLiveData = null;
    public final Application application;

    public CategoriasViewModel(Application application) {
        super(application);
        // Throws NullPointerException on a null application before it is stored.
        application.getClass();
        this.application = application;
    }
}
