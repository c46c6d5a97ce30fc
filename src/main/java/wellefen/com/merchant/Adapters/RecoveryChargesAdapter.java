/*
 * Shows one of three charge lists in rows of design_layout_charges, with the type string picking
 * which list is read and which labelled rows are visible. Each constructor stores only one list,
 * so type must name that list, compared ignoring case, as recoveryServiceChargeList,
 * commissionChargeList or convinianceChargesList. getItemCount and onBindViewHolder branch on the
 * same type, and every row shows the VPA passed through Common.excludeIcici, or the word Empty
 * when it is null or empty. Values are written by concatenating onto an empty string, so a null
 * field prints as the text null.
 */
package wellefen.com.merchant.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import wellefen.com.merchant.Models.ChargesModel.CommissionChargeModel;
import wellefen.com.merchant.Models.ChargesModel.ConvinianceChargesModel;
import wellefen.com.merchant.Models.ChargesModel.RecoveryServiceChargeModel;
import wellefen.com.merchant.R;
import wellefen.com.merchant.Utils.Common;

import java.util.ArrayList;

public class RecoveryChargesAdapter extends RecyclerView.Adapter<RecoveryChargesAdapter.RecoveryChargesViewHolder> {
    private Context mCtx;
    private ArrayList<RecoveryServiceChargeModel> recoveryServiceChargeList;
    private ArrayList<ConvinianceChargesModel> convinianceChargesList;
    private ArrayList<CommissionChargeModel> commissionChargeList;
    /**
     * Starts empty, but every constructor overwrites it; a null type passed in makes each
     * equalsIgnoreCase call throw a NullPointerException.
     */
    private String type = "";

    public RecoveryChargesAdapter(Context mCtx, ArrayList<RecoveryServiceChargeModel> recoveryServiceChargeList, String type) {
        this.mCtx = mCtx;
        this.recoveryServiceChargeList = recoveryServiceChargeList;
        this.type = type;
    }

    /**
     * The index argument is not stored; it gives this constructor a signature distinct from the
     * first, since both list parameters erase to ArrayList and the two would otherwise clash.
     */
    public RecoveryChargesAdapter(Context mCtx, ArrayList<ConvinianceChargesModel> convinianceChargesList, String type, int index) {
        this.mCtx = mCtx;
        this.convinianceChargesList = convinianceChargesList;
        this.type = type;
    }

    /**
     * Likewise the marker argument is not stored; a String after type keeps this constructor apart
     * from the other two.
     */
    public RecoveryChargesAdapter(Context mCtx, ArrayList<CommissionChargeModel> commissionChargeList, String type, String marker) {
        this.mCtx = mCtx;
        this.commissionChargeList = commissionChargeList;
        this.type = type;
    }

    @Override
    public RecoveryChargesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.design_layout_charges, parent, false);
        return new RecoveryChargesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecoveryChargesViewHolder holder, int position) {
        // Each branch sets the visibility of all nine label rows, so the visible rows are exactly
        // those that branch writes text into.
        if(type.equalsIgnoreCase("recoveryServiceChargeList")) {
            RecoveryServiceChargeModel modelRSCL = recoveryServiceChargeList.get(position);

            if(modelRSCL.getVpa()!=null&&!modelRSCL.getVpa().isEmpty()){
                holder.vpaID.setText(Common.excludeIcici(modelRSCL.getVpa()));
            }else{
                holder.vpaID.setText("Empty");
            }

            // Recovery rows show only the amount and the due recovery amount.
            holder.amountLL.setVisibility(View.VISIBLE);
            holder.dueRecovAmtLL.setVisibility(View.VISIBLE);
            holder.paymentModeLL.setVisibility(View.GONE);
            holder.amtRangeLL.setVisibility(View.GONE);
            holder.chargeTypeLL.setVisibility(View.GONE);
            holder.cardTypeLL.setVisibility(View.GONE);
            holder.commisionTypeLL.setVisibility(View.GONE);
            holder.commisionValueLL.setVisibility(View.GONE);
            holder.isDefaultLL.setVisibility(View.GONE);
            holder.amount.setText(""+modelRSCL.getAmount());
            holder.due_recovery_amount.setText(""+modelRSCL.getDue_recovery_amount());
        } else if(type.equalsIgnoreCase("commissionChargeList")) {
            CommissionChargeModel modelCCL = commissionChargeList.get(position);

            if(modelCCL.getVpa()!=null&&!modelCCL.getVpa().isEmpty()){
                holder.vpaID.setText(Common.excludeIcici(modelCCL.getVpa()));
            }else{
                holder.vpaID.setText("Empty");
            }

            // Commission rows show payment mode, amount range, charge type, commission type and
            // value, and the default flag; card type stays hidden.
            holder.amountLL.setVisibility(View.GONE);
            holder.dueRecovAmtLL.setVisibility(View.GONE);
            holder.paymentModeLL.setVisibility(View.VISIBLE);
            holder.amtRangeLL.setVisibility(View.VISIBLE);
            holder.chargeTypeLL.setVisibility(View.VISIBLE);
            holder.cardTypeLL.setVisibility(View.GONE);
            holder.commisionTypeLL.setVisibility(View.VISIBLE);
            holder.commisionValueLL.setVisibility(View.VISIBLE);
            holder.isDefaultLL.setVisibility(View.VISIBLE);
            holder.paymentMode.setText(""+modelCCL.getPayment_mode());
            // The range joins the two bounds with a dash, so a from amount of 100 and a to amount
            // of 500 reads 100 - 500.
            holder.amtRange.setText(modelCCL.getFrom_amount()+" - "+modelCCL.getTo_amount());
            holder.chargeType.setText(""+modelCCL.getCharge_type());
            holder.commisionType.setText(""+modelCCL.getCommision_type());
            holder.commisionValue.setText(""+modelCCL.getCommision_value());
            holder.isDefault.setText(""+modelCCL.isIs_default());
        } else if(type.equalsIgnoreCase("convinianceChargesList")) {
            ConvinianceChargesModel modelCCL = convinianceChargesList.get(position);

            if(modelCCL.getVpa()!=null&&!modelCCL.getVpa().isEmpty()){
                holder.vpaID.setText(Common.excludeIcici(modelCCL.getVpa()));
            }else{
                holder.vpaID.setText("Empty");
            }

            // Convenience rows show payment mode, charge type, card type and the two commission
            // rows, but no amount range or default flag.
            holder.amountLL.setVisibility(View.GONE);
            holder.dueRecovAmtLL.setVisibility(View.GONE);
            holder.paymentModeLL.setVisibility(View.VISIBLE);
            holder.amtRangeLL.setVisibility(View.GONE);
            holder.chargeTypeLL.setVisibility(View.VISIBLE);
            holder.cardTypeLL.setVisibility(View.VISIBLE);
            holder.commisionTypeLL.setVisibility(View.VISIBLE);
            holder.commisionValueLL.setVisibility(View.VISIBLE);
            holder.isDefaultLL.setVisibility(View.GONE);
            holder.paymentMode.setText(""+modelCCL.getPayment_mode());
            holder.chargeType.setText(""+modelCCL.getCharges_type());
            holder.cardType.setText(""+modelCCL.getCard_type());
            // The commission value row is reused for this model's charge amount.
            holder.commisionValue.setText(""+modelCCL.getCharges_amt());
            holder.commisionType.setText(""+modelCCL.getCommission_type());
        }
    }


    @Override
    public int getItemCount() {
        // Any type other than the first two counts the convenience list, so a type matching no
        // branch still needs that list set, and onBindViewHolder then writes nothing into its
        // rows.
        if(type.equalsIgnoreCase("recoveryServiceChargeList")) {
            return recoveryServiceChargeList.size();
        } else if(type.equalsIgnoreCase("commissionChargeList")) {
            return commissionChargeList.size();
        } else {
            return convinianceChargesList.size();
        }
    }

    /**
     * Holds the nine label rows, each a LinearLayout shown or hidden as a whole, and the ten text
     * views that onBindViewHolder fills, looked up once per inflated row.
     */
    class RecoveryChargesViewHolder extends RecyclerView.ViewHolder {
        TextView vpaID,due_recovery_amount,amount,paymentMode,amtRange,chargeType,cardType,commisionType,commisionValue,isDefault;
        LinearLayout amountLL,dueRecovAmtLL,paymentModeLL,amtRangeLL,chargeTypeLL,cardTypeLL,commisionTypeLL,commisionValueLL,isDefaultLL;

        public RecoveryChargesViewHolder(View itemView) {
            super(itemView);
            amountLL = itemView.findViewById(R.id.amountLL);
            dueRecovAmtLL = itemView.findViewById(R.id.dueRecovAmtLL);
            paymentModeLL = itemView.findViewById(R.id.paymentModeLL);
            amtRangeLL = itemView.findViewById(R.id.amtRangeLL);
            chargeTypeLL = itemView.findViewById(R.id.chargeTypeLL);
            cardTypeLL = itemView.findViewById(R.id.cardTypeLL);
            commisionTypeLL = itemView.findViewById(R.id.commisionTypeLL);
            commisionValueLL = itemView.findViewById(R.id.commisionValueLL);
            isDefaultLL = itemView.findViewById(R.id.isDefaultLL);
            vpaID = itemView.findViewById(R.id.vpaIdCharges);
            due_recovery_amount = itemView.findViewById(R.id.due_recovery_amountTV);
            amount = itemView.findViewById(R.id.amountTV);
            paymentMode = itemView.findViewById(R.id.paymentModeTV);
            amtRange = itemView.findViewById(R.id.amtRangeTV);
            chargeType = itemView.findViewById(R.id.chargeTypeTV);
            cardType = itemView.findViewById(R.id.cardTypeTV);
            commisionType = itemView.findViewById(R.id.commisionTypeTV);
            commisionValue = itemView.findViewById(R.id.commisionValueTV);
            isDefault = itemView.findViewById(R.id.isDefaultTV);

        }
    }
}
