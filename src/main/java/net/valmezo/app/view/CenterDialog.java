/*
 * Shows a centred dialog whose layout is chosen by the tag given at construction. Tag 1 gives a
 * two-button layout labelled with the cancel and confirm strings, tag 2 gives a tip layout with a
 * single button, and any other tag sets no content view. Button taps are forwarded to the
 * ClickListenerInterface stored by setClicklistener. That listener must be set before the dialog
 * can be tapped, because the handlers call it without a null check.
 */
package net.valmezo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.valmezo.app.R;

//中间提示
public class CenterDialog extends Dialog {
    private CenterDialog.ClickListenerInterface clickListenerInterface;
    private CenterDialog.ClickListenerInterface clickListenerInterfaces;
    private Context context;
    private String content;
    private final String cancel;
    private final String sures;
    private final int tag;


    public CenterDialog(Context context, String content, String cancel, String sures, int tag) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.content = content;
        this.cancel = cancel;
        this.sures = sures;
        this.tag = tag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (tag == 1) {
            initSubmitOk();
        } else if (tag == 2) {
            initCodeTip();
        }
    }

    /**
     * The single button of the tip layout reports through doProceed on the same listener the
     * two-button layout uses.
     */
    public void initCodeTip() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialogs_code_tip, null);
        setContentView(view);

        TextView sureBtn = view.findViewById(R.id.btn_timer_dialog_proceeds);
        sureBtn.setOnClickListener(new clickListeners());
    }


    public void initSubmitOk() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_timer_pause_over, null);
        setContentView(view);

        TextView pauseBtn = view.findViewById(R.id.btn_timer_dialog_proceed);
        TextView stopBtn = view.findViewById(R.id.sure);

        // The cancel text labels the proceed button, whose taps go to doProceed. The confirm text
        // labels the sure button, whose taps go to doSure.
        pauseBtn.setText(cancel);
        stopBtn.setText(sures);

        pauseBtn.setOnClickListener(new clickListener());
        stopBtn.setOnClickListener(new clickListener());

    }


    public void setClicklistener(CenterDialog.ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    public void setClicklisteners(CenterDialog.ClickListenerInterface clickListenerInterfaces) {
        this.clickListenerInterfaces = clickListenerInterfaces;
    }


    private class clickListeners implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_timer_dialog_proceeds) {
                clickListenerInterface.doProceed();
            }
        }
    }


    /**
     * Each button gets its own instance, and the view id decides which callback fires, so both
     * buttons can share the class. Clicks from any other id do nothing.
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


    /**
     * The host implements these callbacks to react to the dialog's buttons. The click handlers do
     * not dismiss the dialog, so closing it after a tap is left to the implementation.
     */
    public interface ClickListenerInterface {

        void doProceed();

        void doSure();

    }


}
