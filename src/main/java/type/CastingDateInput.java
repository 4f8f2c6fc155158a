/*
 * Holds a GraphQL input object with a required year and month and three optional fields, built
 * through the nested Builder and serialized by marshaller(). Each optional field is wrapped in
 * Input, so a field whose setter was never called is left out of the output, while one set to null
 * is sent as an explicit null. The object is immutable once built, and marshal reads the final
 * fields each time it runs.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

import javax.annotation.Nullable;

public final class CastingDateInput implements InputType {
  /**
   * Primitive, so a year never set on the builder arrives as 0 instead of failing in build.
   */
  private final int year;

  private final int month;

  /**
   * The defined flag of this wrapper decides whether the field is written at all, and value is the
   * payload.
   */
  private final Input<Integer> castingDataType;

  private final Input<Integer> castMetadataDataType;

  private final Input<String> tackleId;

  CastingDateInput(int year, int month, Input<Integer> castingDataType,
      Input<Integer> castMetadataDataType, Input<String> tackleId) {
    this.year = year;
    this.month = month;
    this.castingDataType = castingDataType;
    this.castMetadataDataType = castMetadataDataType;
    this.tackleId = tackleId;
  }

  public int year() {
    return this.year;
  }

  public int month() {
    return this.month;
  }

  /**
   * Returns null both when the field was never set and when it was set to null, so callers cannot
   * tell these two cases apart from here.
   */
  public @Nullable Integer castingDataType() {
    return this.castingDataType.value;
  }

  public @Nullable Integer castMetadataDataType() {
    return this.castMetadataDataType.value;
  }

  public @Nullable String tackleId() {
    return this.tackleId.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Year and month are always written, as 0 when the builder never set them.
        writer.writeInt("year", year);
        writer.writeInt("month", month);
        // Example: builder().year(7).month(3).castingDataType(null) writes year, month and
        // castingDataType as null, and omits castMetadataDataType and tackleId.
        if (castingDataType.defined) {
          writer.writeInt("castingDataType", castingDataType.value);
        }
        if (castMetadataDataType.defined) {
          writer.writeInt("castMetadataDataType", castMetadataDataType.value);
        }
        if (tackleId.defined) {
          writer.writeString("tackleId", tackleId.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private int year;

    private int month;

    /**
     * Starts absent, so leaving the setter uncalled keeps the field out of the marshalled object.
     */
    private Input<Integer> castingDataType = Input.absent();

    private Input<Integer> castMetadataDataType = Input.absent();

    private Input<String> tackleId = Input.absent();

    Builder() {
    }

    public Builder year(int year) {
      this.year = year;
      return this;
    }

    public Builder month(int month) {
      this.month = month;
      return this;
    }

    /**
     * fromNullable marks the field as defined even for null, so calling this with null turns an
     * omitted field into an explicit null.
     */
    public Builder castingDataType(@Nullable Integer castingDataType) {
      this.castingDataType = Input.fromNullable(castingDataType);
      return this;
    }

    public Builder castMetadataDataType(@Nullable Integer castMetadataDataType) {
      this.castMetadataDataType = Input.fromNullable(castMetadataDataType);
      return this;
    }

    public Builder tackleId(@Nullable String tackleId) {
      this.tackleId = Input.fromNullable(tackleId);
      return this;
    }

    /**
     * No checks are made because every field has a usable default, so build never fails.
     */
    public CastingDateInput build() {
      return new CastingDateInput(year, month, castingDataType, castMetadataDataType, tackleId);
    }
  }
}
