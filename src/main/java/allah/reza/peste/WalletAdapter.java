package allah.reza.peste;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Rows of zedcoin_daran: number, name (s4), user code (id, "1" is the chat owner) and the wallet
 * (s14). A fresh clv_wallet row is inflated on every call.
 */
public final class WalletAdapter extends ArrayAdapter<String> {
    public final zedcoin_daran activity;

    public WalletAdapter(zedcoin_daran activity) {
        super(activity, R.layout.clv_wallet, activity.userCodes);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View item = activity.getLayoutInflater().inflate(R.layout.clv_wallet, parent, false);
        TextView tvid = item.findViewById(R.id.tvid);
        TextView tvmalek = item.findViewById(R.id.tvmalek);
        TextView tvLatife = item.findViewById(R.id.tv_latife);
        TextView tvNum = item.findViewById(R.id.tv_num);
        TextView tvkif = item.findViewById(R.id.tvkif);

        tvid.setText(String.valueOf(position + 1));
        tvLatife.setText(String.valueOf(activity.names[position]));
        tvNum.setText("کد کاربری : " + activity.userCodes[position]);
        if (String.valueOf(activity.userCodes[position]).equals("1")) {
            tvmalek.setText("(مالک\u200cچت)");
        }
        String wallet = String.valueOf(activity.walletBalances[position]);
        try {
            wallet = new DecimalFormat("#,###").format(Long.parseLong(wallet));
        } catch (NumberFormatException e) {
            // shown as the server sent it
        }
        tvkif.setText("کیف پول : " + wallet + " تومان");
        return item;
    }
}
