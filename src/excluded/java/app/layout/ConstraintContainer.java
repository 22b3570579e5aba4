/*
 * Abstract ConstraintLayout base that also implements w_2; its only constructor passes a null
 * context and null attributes upward.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.w_2;

public abstract class ConstraintContainer extends ConstraintLayout implements w_2 {

    public static final int DEFAULT_FLAG = 0;

    protected ConstraintContainer() {
        super((Context)null, (AttributeSet)null);
    }
}
