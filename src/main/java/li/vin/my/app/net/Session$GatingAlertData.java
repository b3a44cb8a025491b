/*
 * Holds the ids a gating alert carries. Session$GatingAlert reads them null-safely, and toString
 * prints all three.
 */
package li.vin.my.app.net;

class Session$GatingAlertData {
    String activationId;
    String deviceId;
    String replacementCaseId;
    
    @Override
    public String toString() {
      return "GatingAlertData{" +
          "activationId='" + this.activationId + '\'' +
          ", deviceId='" + this.deviceId + '\'' +
          ", replacementCaseId='" + this.replacementCaseId + '\'' +
          '}';
    }
  }
