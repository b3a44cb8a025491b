/*
 * Nests one SupportTicket under a field named ticket, the shape seed returns.
 */
package li.vin.my.app.net;

class SupportTicket$SupportTicketWrapper {
    SupportTicket ticket;
}
