package wellefen.com.merchant.Models.cashback;

/**
 * One entry of a cashback offer's list; the cashback screen only holds the list.
 */
public class CashBackItem {
}
