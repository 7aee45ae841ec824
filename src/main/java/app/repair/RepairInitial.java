/*
 * Stateless starting RepairState shared through INSTANCE; NotIdleCheck tests for it by type.
 */
package app.repair;

public final class RepairInitial implements RepairState {
    public static final RepairInitial INSTANCE = new RepairInitial();
}
