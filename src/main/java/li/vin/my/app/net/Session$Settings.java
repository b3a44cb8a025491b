/*
 * Holds the user's unit setting as a string, which toString prints.
 */
package li.vin.my.app.net;

class Session$Settings {
    String unit;
    
    @Override
    public String toString() {
      return (new StringBuilder("Settings{")).append("unit='").append(this.unit).append('\'').append('}').toString();
    }
  }
