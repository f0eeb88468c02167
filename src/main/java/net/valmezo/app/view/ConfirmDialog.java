/*
 * Shows a confirmation dialog with a title and two buttons, built from the constructor's strings
 * once onCreate runs. Taps on the cancel-labelled button go to doProceed, and taps on the
 * confirm-labelled button go to doSure of the listener set by setClicklistener. That listener must
 * be set before the user can tap, because the handler calls it without a null check.
 */
package net.valmezo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.valmezo.app.R;

//确认弹框
public class ConfirmDialog extends Dialog {
    private ClickListenerInterface clickListenerInterface;
    private ClickListenerInterface clickListenerInterfaces;
    private Context context;
    private String content;
    private final String cancel;
    private final String sures;


    public ConfirmDialog(Context context, String content, String cancel, String sures) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.content = content;
        this.cancel = cancel;
        this.sures = sures;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            init();
    }

    /**
     * The view lookups happen here rather than in the constructor because the views exist only
     * after inflation. init is public, but onCreate already calls it.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_timer_pause, null);
        setContentView(view);

        TextView title = view.findViewById(R.id.tv_timer_dialog_title);
        TextView content = view.findViewById(R.id.tv_timer_dialog_content);


        TextView pauseBtn = view.findViewById(R.id.btn_timer_dialog_proceed);
        TextView stopBtn = view.findViewById(R.id.sure);
        // this is required because the local TextView named content shadows the string field. The
        // string is shown in the title view, not in the content view.
        title.setText(this.content);
        pauseBtn.setText(cancel);
        stopBtn.setText(sures);

        pauseBtn.setOnClickListener(new clickListener());
        stopBtn.setOnClickListener(new clickListener());

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    public void setClicklisteners(ClickListenerInterface clickListenerInterfaces) {
        this.clickListenerInterfaces = clickListenerInterfaces;
    }


    /**
     * The view id selects the callback, and clicks on any other view are ignored.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_timer_dialog_proceed) {
                clickListenerInterface.doProceed();
            } else if (id == R.id.sure) {
                clickListenerInterface.doSure();
            }
        }
    }


    public interface ClickListenerInterface {

        void doProceed();

        void doSure();

    }


}
