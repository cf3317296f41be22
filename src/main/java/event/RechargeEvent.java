package event;

/**
 * Posted after a successful recharge of the draft (sketch) VIP; carries no fields, the type alone
 * is the signal.
 */
public class RechargeEvent {
}
