package listeners;

/**
 * One country of the country-codes list: its name, its ISO 3166-1 two-letter code (which also
 * gives its flag) and its international dialling code such as "+44".
 */
public final class CountryCode {
    public final String name;
    /**
     * isoString is two letters, such as "GB"; dialCode is display text with its plus, as in "+44".
     */
    public final String isoString;
    public final String dialCode;

    public CountryCode(String name, String isoString, String dialCode) {
        this.name = name;
        this.isoString = isoString;
        this.dialCode = dialCode;
    }
}
