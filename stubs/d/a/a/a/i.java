// Replacement of a PhotoView type for this build (the library is not served): d.a.a.a.i is the
// attacher's tap listener, told where in the view a single tap landed.
package d.a.a.a;

import android.view.View;

public interface i {

    void a(View view, float x, float y);
}
