package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class Contact {

    private String id;
    private String deviceId;
    private String name;
    private String phoneNumber;
    private String contactType;
    private String connectNumber;
    private String message;
    /**
     * Transient keeps this local request time out of serialization. It is ignored by
     * effectivelyEquals but is counted by isEmpty.
     */
    transient volatile long timeRequested;

    /* Hidden */
    Contact() { }

    /**
     * Returns a new empty Contact.
     *
     * @return new empty Contact.
     */
    public static Contact empty() { return new Contact(); }

    /**
     * Returns a wrapper wrapping a new seed for an sms alert.
     *
     * @param deviceId of the device to associate the alert with.
     * @param name of the user being emergency alerted.
     * @param message to send to the user.
     * @param phoneNumber to send the alert to.
     * @return wrapper wrapping a contact seed.
     */
    @NonNull
    static ContactWrapper smsSeed(@NonNull String deviceId,
                                             @NonNull String name,
                                             @NonNull String message,
                                             @NonNull String phoneNumber) {
        ContactWrapper wrapper = new ContactWrapper();
        wrapper.contact = new Contact();
        wrapper.contact.deviceId = deviceId;
        wrapper.contact.name = name;
        wrapper.contact.message = message;
        wrapper.contact.phoneNumber = phoneNumber;
        wrapper.contact.contactType = "sms";
        // An sms alert never carries a connect number, so this is cleared on purpose.
        wrapper.contact.connectNumber = null;
        return wrapper;
    }

    @NonNull
    static ContactWrapper voiceSeed(@NonNull String deviceId,
                                    @NonNull String name,
                                    @NonNull String message,
                                    @NonNull String phoneNumber,
                                    @NonNull String connectNumber) {
        ContactWrapper wrapper = new ContactWrapper();
        wrapper.contact = new Contact();
        wrapper.contact.deviceId = deviceId;
        wrapper.contact.name = name;
        wrapper.contact.message = message;
        wrapper.contact.phoneNumber = phoneNumber;
        wrapper.contact.contactType = "voice";
        wrapper.contact.connectNumber = connectNumber;
        return wrapper;
    }

    @NonNull
    static ContactWrapper seed(@NonNull Device device, @NonNull Contact contact) {
        // A blank or whitespace-only connect number is sent as null, not as an empty string.
        boolean connectNumberInvalid = contact.connectNumber == null ||
                TextUtils.getTrimmedLength(contact.connectNumber) == 0;

        ContactWrapper wrapper = new ContactWrapper();
        wrapper.contact = new Contact();
        // The id of the contact is not copied, so the seed always describes a new record bound to
        // this device.
        wrapper.contact.deviceId = device.getId();
        wrapper.contact.name = contact.name;
        wrapper.contact.message = contact.message;
        wrapper.contact.phoneNumber = contact.phoneNumber;
        wrapper.contact.contactType = contact.contactType;
        wrapper.contact.connectNumber = connectNumberInvalid ? null : contact.connectNumber;
        return wrapper;
    }

    /**
     * Returns a boolean indicating whether or not this contact holds any information.
     *
     * @return true if the contact represents a 'blank' state.
     */
    public boolean isEmpty() {
        return id == null &&
                deviceId == null &&
                name == null &&
                phoneNumber == null &&
                contactType == null &&
                connectNumber == null &&
                message == null &&
                timeRequested == 0;
    }

    /**
     * Update information available in the specified contact to this contact.
     *
     * @param other to update from.
     */
    public void enhanceFrom(@NonNull Contact other) {
        // This only merges from a contact with the same id (see equals). Null fields and a zero
        // time in other never overwrite values here.
        if (!other.equals(this))
            return;

        if (other.deviceId != null)
            deviceId = other.deviceId;
        if (other.name != null)
            name = other.name;
        if (other.phoneNumber != null)
            phoneNumber = other.phoneNumber;
        if (other.contactType != null)
            contactType = other.contactType;
        if (other.connectNumber != null)
            connectNumber = other.connectNumber;
        if (other.message != null)
            message = other.message;
        if (other.timeRequested != 0)
            timeRequested = other.timeRequested;

    }

    /**
     * Creates a copy of this Contact.
     *
     * @return a copy of this Contact.
     */
    public Contact copy() {
        // Every field is an immutable String or a long, so copying the references gives an
        // independent copy.
        Contact deepCopy =  new Contact();
        deepCopy.id = id;
        deepCopy.deviceId = deviceId;
        deepCopy.name = name;
        deepCopy.phoneNumber = phoneNumber;
        deepCopy.contactType = contactType;
        deepCopy.connectNumber = connectNumber;
        deepCopy.message = message;
        deepCopy.timeRequested = timeRequested;
        return deepCopy;
    }

    /**
     * Compares the supplied contact with this contact in an 'effective' way. Empty strings are
     * treated as equivalent to null. Exceptions to the field checks are noted below.
     *
     * @param other contact to perform the comparison with, may be null.
     * @return true if the supplied contact matches this contact per above exceptions.
     */
    public boolean effectivelyEquals(Contact other) {
        // Do NOT check timeRequested for effectiveEquals; a null contactType matches any.
        return other != null &&
                strEq(id, other.id) &&
                strEq(deviceId, other.deviceId) &&
                strEq(name, other.name) &&
                strEq(phoneNumber, other.phoneNumber) &&
                (contactType == null || strEq(contactType, other.contactType)) &&
                strEq(connectNumber, other.connectNumber) &&
                strEq(message, other.message);
    }

    @Nullable
    public String getId() { return id; }

    @Nullable
    public String getName() { return name; }

    @Nullable
    public String getPhoneNumber() { return phoneNumber; }

    // contactType is sms/voice and tells how the contact should be notified.
    @Nullable
    public String getContactType() { return contactType; }

    @Nullable
    public String getConnectNumber() { return connectNumber; }

    @Nullable
    public String getMessage() { return message; }

    /**
     * The mutate methods return a changed copy and leave this contact untouched.
     */
    public Contact mutateName(String name) {
        Contact contact = copy();
        contact.name = name;
        return contact;
    }

    public Contact mutatePhoneNumber(String phoneNumber) {
        Contact contact = copy();
        contact.phoneNumber = phoneNumber;
        return contact;
    }

    public Contact mutateContactType(String contactType) {
        Contact contact = copy();
        contact.contactType = contactType;
        return contact;
    }

    public Contact mutateConnectNumber(String connectNumber) {
        Contact contact = copy();
        contact.connectNumber = connectNumber;
        return contact;
    }

    public Contact mutateMessage(String message) {
        Contact contact = copy();
        contact.message = message;
        return contact;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Contact contact = (Contact) o;
        // Identity is the server id alone, so two unsaved contacts with null ids are equal
        // whatever their other fields hold.
        return id != null ? id.equals(contact.id) : contact.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public long getTimeRequested() {
        return timeRequested;
    }

    private static boolean strEq(@Nullable String lhs, @Nullable String rhs) {
        // Blank strings count as null, so "  " matches null but not "a".
        if (lhs != null && TextUtils.getTrimmedLength(lhs) == 0)
            lhs = null;
        if (rhs != null && TextUtils.getTrimmedLength(rhs) == 0)
            rhs = null;

        return lhs == null ? rhs == null : lhs.equals(rhs);
    }
}
