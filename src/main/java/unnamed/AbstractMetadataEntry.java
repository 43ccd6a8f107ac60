package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A base class for {@link androidx.media3.common.m.b} implementations.
 */
public abstract class AbstractMetadataEntry implements androidx.media3.common.m.b {

	/** Text returned by {@link #toString()}. */
	public final String value;

	/**
	 * @param value the text returned by {@link #toString()}
	 */
	public AbstractMetadataEntry(String value) {
		this.value = value;
	}

	/** @return the text given to the constructor
	 */
	@NonNull
	@Override
	public String toString() {
		return value;
	}

	@Override
	public int describeContents() {
		// 0 because no special objects are flattened.
		return 0;
	}

	@Nullable
	@Override
	public byte[] x() {
		// The remaining interface methods are left to the shared defaults in
		// MetadataEntryDefaults.
		return MetadataEntryDefaults.getBytes(this);
	}

	@Nullable
	@Override
	public androidx.media3.common.i l() {
		return MetadataEntryDefaults.getInfo(this);
	}

	@Override
	public void j0(androidx.media3.common.l.b builder) {
		MetadataEntryDefaults.populate(this, builder);
	}
}
