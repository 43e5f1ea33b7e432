package app.zaltetor;

import com.fca.myconnect.alfaromeo.iap.R;

/** Resource ids as the theft alarm suppression screen reaches them (Res.ViewIds.x is R.id.x). */
public final class Res {
    private Res() {
    }

    public static class ViewIds extends R.id {
    }
}
