/*
 * Forwards data-set callbacks to a target picked by kind: for kind 0 it dismisses a ProgressPopup,
 * and for any other kind it sets an ArchiveAdapter's changed flag and tells the adapter its data
 * changed or became invalid.
 */
package rock.paper.scissors;

import android.database.DataSetObserver;

public final class ArchiveDataObserver extends DataSetObserver {

    public final int kind;

    public final Object target;

    public ArchiveDataObserver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        // Kind 0 expects a ProgressPopup target and any other kind expects an ArchiveAdapter, so a
        // mismatched pair throws ClassCastException.
        switch (kind) {
            case 0: {
                ProgressPopup progressDialog = ((ProgressPopup) target);

                // On change, the popup is dismissed only while its dialog is still showing.
                if (progressDialog.dialog.isShowing()) {
                    progressDialog.dismissSafely();
                }

                break;
            }
            default: {
                ((ArchiveAdapter) target).changed = true;
                ((ArchiveAdapter) target).notifyDataSetChanged();

                break;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 0: {
                ProgressPopup progressDialog = ((ProgressPopup) target);

                // On invalidation, the popup is dismissed with no check that its dialog is
                // showing.
                progressDialog.dismiss();

                break;
            }
            default: {
                ((ArchiveAdapter) target).changed = false;
                ((ArchiveAdapter) target).notifyDataSetInvalidated();

                break;
            }
        }
    }
}
