/*
 * Dialog handler that writes "não" to the AtualizarVersiculos flag in the Firebase Realtime
 * Database and then calls loadRemoteValue for that same key. Any exception from either call is
 * caught and dropped without a message.
 */
package app.bible;

import android.content.DialogInterface;

import com.solsadex.bibliasagrada2.MainActivity;

public final class UpdateVersesDialogListener2 implements DialogInterface.OnClickListener {

    public final MainActivity baseActivity;

    public UpdateVersesDialogListener2(MainActivity main) {
        baseActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogOptionSelect) {
        try {
            baseActivity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/AtualizarVersiculos").setValue("não");
            baseActivity.loadRemoteValue("AtualizarVersiculos");
        } catch (Exception e) {
        }
    }
}
