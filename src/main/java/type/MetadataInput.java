/*
 * Bundles an integer dataType and a string dataValue into a GraphQL input object. The Builder
 * collects both values, and build() checks only dataValue for null. When the request is
 * serialised, marshaller() writes dataType as an int and dataValue as a string.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class MetadataInput implements InputType {
  private final int dataType;

  private final @Nonnull String dataValue;

  MetadataInput(int dataType, @Nonnull String dataValue) {
    this.dataType = dataType;
    this.dataValue = dataValue;
  }

  public int dataType() {
    return this.dataType;
  }

  public @Nonnull String dataValue() {
    return this.dataValue;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeInt("dataType", dataType);
        writer.writeString("dataValue", dataValue);
      }
    };
  }

  public static final class Builder {
    /**
     * Primitive, so it cannot be null and defaults to 0; calling build() after only dataValue("x")
     * yields dataType 0, and marshal sends 0 rather than leaving the field out.
     */
    private int dataType;

    private @Nonnull String dataValue;

    Builder() {
    }

    public Builder dataType(int dataType) {
      this.dataType = dataType;
      return this;
    }

    public Builder dataValue(@Nonnull String dataValue) {
      this.dataValue = dataValue;
      return this;
    }

    public MetadataInput build() {
      Utils.checkNotNull(dataValue, "dataValue == null");
      return new MetadataInput(dataType, dataValue);
    }
  }
}
