/*
 * Builds support tickets from a device, a session and user-written text. The ticket is placed
 * inside a wrapper object.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

public class SupportTicket {

    private String id;
    private String name;
    private String email;
    private String phone;
    private String subject;
    private String description;
    private String deviceId;

    SupportTicket() {
    }

    /**
     * Copies the device id and the user's name, email and phone from the session. The id stays
     * null.
     */
    static SupportTicket$SupportTicketWrapper seed(@NonNull Device device, @NonNull Session session, @NonNull String subject, @NonNull String description) {
        SupportTicket$SupportTicketWrapper supportTicketWrapper = new SupportTicket$SupportTicketWrapper();
        supportTicketWrapper.ticket = new SupportTicket();
        supportTicketWrapper.ticket.deviceId = device.getId();
        supportTicketWrapper.ticket.name = session.getFullName();
        supportTicketWrapper.ticket.email = session.getEmail();
        supportTicketWrapper.ticket.subject = subject;
        supportTicketWrapper.ticket.description = description;
        supportTicketWrapper.ticket.phone = session.getPhone();
        return supportTicketWrapper;
    }
}
