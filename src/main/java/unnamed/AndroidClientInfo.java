/*
 * Immutable value holder for twelve nullable device and build descriptors, created through the
 * nested Builder and compared by value. The Builder collects fields one setter at a time, and
 * build() copies whatever has been set into a new AndroidClientInfo, leaving unset fields null.
 * equals compares against any ClientInfo2 through its getters, so a different ClientInfo2
 * implementation that reports the same twelve values counts as equal. hashCode and toString read
 * the fields directly, in the same fixed order that equals uses.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo2 {
    
    /**
     * Boxed Integer rather than int, so an unknown SDK level can be held as null; nothing in this
     * class rejects null for any field.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;
    
    /**
     * Stores each argument exactly as given, with no null or format checks. Builder.build() passes
     * its fields in this same positional order, so any change to the parameter order must be
     * mirrored there.
     */
    public AndroidClientInfo(final Integer sdkVersion, final String model, final String hardware, final String device, final String product, final String osBuild, final String manufacturer, final String fingerprint, final String locale, final String country, final String mccMnc, final String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }
    
    /**
     * The getters return the stored fields directly. equals reads the other object only through
     * these overrides when an AndroidClientInfo is on the other side.
     */
    @Override
    public final String getApplicationBuild() {
        return this.applicationBuild;
    }
    
    @Override
    public final String getCountry() {
        return this.country;
    }
    
    @Override
    public final String getDevice() {
        return this.device;
    }
    
    @Override
    public final String getFingerprint() {
        return this.fingerprint;
    }
    
    @Override
    public final boolean equals(final Object o) {
        final boolean b = true;
        if (o == this) {
            return true;
        }
        boolean b2 = b;
        // Accepts any ClientInfo2, not only AndroidClientInfo. A null argument also fails
        // instanceof and yields false.
        if (!(o instanceof ClientInfo2)) {
            return false;
        }
        final ClientInfo2 clientInfo2 = (ClientInfo2)o;
        // The loop body runs at most once. Each mismatch sets b2 to false and breaks, and the
        // final applicationBuild check breaks on both outcomes, so the loop only serves to jump
        // out at the first difference.
        while (true) {
            // Each field follows the same null-safe pattern: a null here matches only a null
            // getter value, and otherwise the field's equals decides. For example, sdkVersion 21
            // against getSdkVersion() 21 passes, while 21 against null fails.
            if (this.sdkVersion == null) {
                if (clientInfo2.getSdkVersion() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.sdkVersion.equals(clientInfo2.getSdkVersion())) {
                b2 = false;
                break;
            }
            if (this.model == null) {
                if (clientInfo2.getModel() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.model.equals(clientInfo2.getModel())) {
                b2 = false;
                break;
            }
            if (this.hardware == null) {
                if (clientInfo2.getHardware() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.hardware.equals(clientInfo2.getHardware())) {
                b2 = false;
                break;
            }
            if (this.device == null) {
                if (clientInfo2.getDevice() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.device.equals(clientInfo2.getDevice())) {
                b2 = false;
                break;
            }
            if (this.product == null) {
                if (clientInfo2.getProduct() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.product.equals(clientInfo2.getProduct())) {
                b2 = false;
                break;
            }
            if (this.osBuild == null) {
                if (clientInfo2.getOsBuild() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.osBuild.equals(clientInfo2.getOsBuild())) {
                b2 = false;
                break;
            }
            if (this.manufacturer == null) {
                if (clientInfo2.getManufacturer() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.manufacturer.equals(clientInfo2.getManufacturer())) {
                b2 = false;
                break;
            }
            if (this.fingerprint == null) {
                if (clientInfo2.getFingerprint() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.fingerprint.equals(clientInfo2.getFingerprint())) {
                b2 = false;
                break;
            }
            if (this.locale == null) {
                if (clientInfo2.getLocale() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.locale.equals(clientInfo2.getLocale())) {
                b2 = false;
                break;
            }
            if (this.country == null) {
                if (clientInfo2.getCountry() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.country.equals(clientInfo2.getCountry())) {
                b2 = false;
                break;
            }
            if (this.mccMnc == null) {
                if (clientInfo2.getMccMnc() != null) {
                    b2 = false;
                    break;
                }
            }
            else if (!this.mccMnc.equals(clientInfo2.getMccMnc())) {
                b2 = false;
                break;
            }
            // Both branches of the last field end with break. This is what ends the loop when all
            // twelve fields matched, leaving b2 true.
            if (this.applicationBuild == null) {
                if (clientInfo2.getApplicationBuild() != null) {
                    b2 = false;
                    break;
                }
                break;
            }
            else {
                if (!this.applicationBuild.equals(clientInfo2.getApplicationBuild())) {
                    b2 = false;
                    break;
                }
                break;
            }
        }
        return b2;
    }
    
    @Override
    public final String getHardware() {
        return this.hardware;
    }
    
    @Override
    public final String getLocale() {
        return this.locale;
    }
    
    @Override
    public final String getManufacturer() {
        return this.manufacturer;
    }
    
    @Override
    public final int hashCode() {
        // Seeds the hash with sdkVersion's hash XOR 0xF4243 (1000003), then multiplies by 1000003.
        // Each later field is folded in as XOR-then-multiply, with null contributing 0, and int
        // overflow simply wraps. For sdkVersion 5 the seed is (5 ^ 1000003) * 1000003 = 1000006 *
        // 1000003 before wrapping.
        int hash = ((this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 0xF4243) * 1000003;
        // Every field that equals compares is mixed in here, so two instances that are equal field
        // by field get the same hash. A field added to equals must also be added to this chain.
        hash = (hash ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003;
        hash = (hash ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003;
        hash = (hash ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
        hash = (hash ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003;
        hash = (hash ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003;
        hash = (hash ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003;
        hash = (hash ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003;
        hash = (hash ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003;
        hash = (hash ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003;
        hash = (hash ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003;
        // The last field is XORed in without a final multiply.
        return hash ^ (this.applicationBuild == null ? 0 : this.applicationBuild.hashCode());
    }
    
    @Override
    public final String getMccMnc() {
        return this.mccMnc;
    }
    
    @Override
    public final String getModel() {
        return this.model;
    }
    
    @Override
    public final String getOsBuild() {
        return this.osBuild;
    }
    
    @Override
    public final String getProduct() {
        return this.product;
    }
    
    @Override
    public final Integer getSdkVersion() {
        return this.sdkVersion;
    }
    
    @Override
    public final String toString() {
        // sdkVersion is converted with String.valueOf first, which gives "null" for a null value,
        // so its length can join the capacity sum.
        final String value = String.valueOf(this.sdkVersion);
        final String model = this.model;
        final String hardware = this.hardware;
        final String device = this.device;
        final String product = this.product;
        final String osBuild = this.osBuild;
        final String manufacturer = this.manufacturer;
        final String fingerprint = this.fingerprint;
        final String locale = this.locale;
        final String country = this.country;
        final String mccMnc = this.mccMnc;
        final String applicationBuild = this.applicationBuild;
        // Presizes the buffer from each value's String.valueOf length (4 for a null) plus a fixed
        // 319, which covers the 154 characters of label text, so the appends below fit without
        // growing the buffer.
        final StringBuilder sb = new StringBuilder(value.length() + 319 + String.valueOf(model).length() + String.valueOf(hardware).length() + String.valueOf(device).length() + String.valueOf(product).length() + String.valueOf(osBuild).length() + String.valueOf(manufacturer).length() + String.valueOf(fingerprint).length() + String.valueOf(locale).length() + String.valueOf(country).length() + String.valueOf(mccMnc).length() + String.valueOf(applicationBuild).length());
        // Labels and values alternate in field order. StringBuilder.append writes a null String as
        // "null", which matches the lengths counted above.
        sb.append("AndroidClientInfo{sdkVersion=");
        sb.append(value);
        sb.append(", model=");
        sb.append(model);
        sb.append(", hardware=");
        sb.append(hardware);
        sb.append(", device=");
        sb.append(device);
        sb.append(", product=");
        sb.append(product);
        sb.append(", osBuild=");
        sb.append(osBuild);
        sb.append(", manufacturer=");
        sb.append(manufacturer);
        sb.append(", fingerprint=");
        sb.append(fingerprint);
        sb.append(", locale=");
        sb.append(locale);
        sb.append(", country=");
        sb.append(country);
        sb.append(", mccMnc=");
        sb.append(mccMnc);
        sb.append(", applicationBuild=");
        sb.append(applicationBuild);
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * Mutable, unsynchronized accumulator for an AndroidClientInfo. Its fields are public and
     * start null, so any field never set stays null in the built object.
     */
    public static final class Builder extends ClientInfo2.ClientInfoBuilder
    {
        public Integer sdkVersion;
        public String model;
        public String hardware;
        public String device;
        public String product;
        public String osBuild;
        public String manufacturer;
        public String fingerprint;
        public String locale;
        public String country;
        public String mccMnc;
        public String applicationBuild;
        
        /**
         * Copies the current field values into a new instance. The builder stays usable
         * afterwards, and later setter calls do not affect objects already built.
         */
        @Override
        public final ClientInfo2 build() {
            return new AndroidClientInfo(this.sdkVersion, this.model, this.hardware, this.device, this.product, this.osBuild, this.manufacturer, this.fingerprint, this.locale, this.country, this.mccMnc, this.applicationBuild);
        }
        
        /**
         * Each setter only stores its argument, null included, and returns this so that calls can
         * be chained before build().
         */
        @Override
        public final ClientInfo2.ClientInfoBuilder setApplicationBuild(final String applicationBuild) {
            this.applicationBuild = applicationBuild;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setCountry(final String country) {
            this.country = country;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setDevice(final String device) {
            this.device = device;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setFingerprint(final String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setHardware(final String hardware) {
            this.hardware = hardware;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setLocale(final String locale) {
            this.locale = locale;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setManufacturer(final String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setMccMnc(final String mccMnc) {
            this.mccMnc = mccMnc;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setModel(final String model) {
            this.model = model;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setOsBuild(final String osBuild) {
            this.osBuild = osBuild;
            return this;
        }
        
        @Override
        public final ClientInfo2.ClientInfoBuilder setProduct(final String product) {
            this.product = product;
            return this;
        }
        
        /**
         * The declared return type is the ClientInfo2.ClientInfoBuilder base, so a chain continued
         * from any setter sees only the base builder's methods.
         */
        @Override
        public final ClientInfo2.ClientInfoBuilder setSdkVersion(final Integer sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }
    }
}
