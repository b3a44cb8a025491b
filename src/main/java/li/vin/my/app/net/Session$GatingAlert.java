/*
 * Read-only view of a gating alert. The text fields are returned as stored, while the activation,
 * device and replacement case ids are read through the nested data object, so each of those comes
 * back null when that object is absent. The constructor is package-private and there are no
 * setters.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

public class Session$GatingAlert {
    private String id;
    private String type;
    private String titleText;
    private String bodyText;
    private String ctaText;
    private Session$GatingAlertData data;
    
    Session$GatingAlert() {
    }
    
    @Nullable
    public String getId() {
      return this.id;
    }
    
    @Nullable
    public String getType() {
      return this.type;
    }
    
    @Nullable
    public String getTitleText() {
      return this.titleText;
    }
    
    @Nullable
    public String getBodyText() {
      return this.bodyText;
    }
    
    @Nullable
    public String getCtaText() {
      return this.ctaText;
    }
    
    @Nullable
    public String getActivationId() {
      return this.data == null ? null : this.data.activationId;
    }
    
    @Nullable
    public String getDeviceId() {
      return this.data == null ? null : this.data.deviceId;
    }
    
    @Nullable
    public String getReplacementCaseId() {
      return this.data == null ? null : this.data.replacementCaseId;
    }
    
    /**
     * Leaves out the id and the nested data, so two alerts that differ only there print the same.
     */
    @Override
    public String toString() {
      return "GatingAlert{" +
          "type='" + this.type + '\'' +
          ", titleText='" + this.titleText + '\'' +
          ", bodyText='" + this.bodyText + '\'' +
          ", ctaText='" + this.ctaText + '\'' +
          '}';
    }
  }
