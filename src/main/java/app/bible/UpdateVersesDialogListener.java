/*
 * When the dialog button is pressed, sets AtualizarVersiculos to "sim" in the database and then
 * asks the activity to load that same value. An exception from either call ends the handler with
 * no message.
 */
package app.bible;

import android.content.DialogInterface;

import com.solsadex.bibliasagrada2.MainActivity;

public final class UpdateVersesDialogListener implements DialogInterface.OnClickListener
{

    public final MainActivity activity;

    public UpdateVersesDialogListener(MainActivity mainActivity){

        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/AtualizarVersiculos").setValue("sim");
            activity.loadRemoteValue("AtualizarVersiculos");
        } catch (Exception e) {
        }
    }
}
