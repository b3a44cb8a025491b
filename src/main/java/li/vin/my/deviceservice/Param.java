package li.vin.my.deviceservice;

/**
 * A value of the device that a client can ask for, delivered as a T. Params holds the known
 * ones; each is a ParamImpl, which says how the connection reads it.
 */
public interface Param<T> {
}
