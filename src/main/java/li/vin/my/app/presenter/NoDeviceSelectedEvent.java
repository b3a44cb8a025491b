package li.vin.my.app.presenter;

/** Event signalling that no device is selected. **/
public class NoDeviceSelectedEvent {}
