package app.bible;

import android.view.View;
import android.widget.EditText;

import com.solsadex.bibliasagrada2.MainActivity;

/**
 * A long press stores the typed day count both remotely and in BibleConfig.dailyVerseDays. It is
 * stored as typed, with no number check.
 */
public final class DaysLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final EditText input;


    public DaysLongClickListener(MainActivity mainActivity, EditText  inputArg) {
        this.activity = mainActivity;
        this.input = inputArg;
    }

    @Override
    public final boolean onLongClick(View view) {

    String countNum = input.getText() + "";
            this.activity.firebaseDatabase.getReference("APP_sistema_BIBLIASAGRADA/Interacao_Biblia_Sagrada/versiculoDia/QDIASDOVERSICULODIA").setValue(countNum);
            BibleConfig.dailyVerseDays = countNum;
            this.activity.showMessageDialog("atualizado a quantidade de dias com sucesso = " + countNum);

        return true;
    }
}
