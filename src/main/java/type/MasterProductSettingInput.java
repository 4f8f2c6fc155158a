/*
 * Holds a required tackleCode and dataCode with an optional dataVersion as a GraphQL input object.
 * The Builder collects them, and build checks only tackleCode. marshaller() always writes
 * tackleCode and dataCode, and writes dataVersion only when its setter was called.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class MasterProductSettingInput implements InputType {
  private final @Nonnull String tackleCode;

  /**
   * Primitive, so it defaults to 0 in the builder if never set and is still written.
   */
  private final int dataCode;

  private final Input<Integer> dataVersion;

  MasterProductSettingInput(@Nonnull String tackleCode, int dataCode,
      Input<Integer> dataVersion) {
    this.tackleCode = tackleCode;
    this.dataCode = dataCode;
    this.dataVersion = dataVersion;
  }

  public @Nonnull String tackleCode() {
    return this.tackleCode;
  }

  public int dataCode() {
    return this.dataCode;
  }

  public @Nullable Integer dataVersion() {
    return this.dataVersion.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("tackleCode", tackleCode);
        writer.writeInt("dataCode", dataCode);
        // Example: dataVersion(3) writes 3, dataVersion(null) writes null, and never calling the
        // setter leaves the field out.
        if (dataVersion.defined) {
          writer.writeInt("dataVersion", dataVersion.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private @Nonnull String tackleCode;

    private int dataCode;

    private Input<Integer> dataVersion = Input.absent();

    Builder() {
    }

    public Builder tackleCode(@Nonnull String tackleCode) {
      this.tackleCode = tackleCode;
      return this;
    }

    public Builder dataCode(int dataCode) {
      this.dataCode = dataCode;
      return this;
    }

    public Builder dataVersion(@Nullable Integer dataVersion) {
      this.dataVersion = Input.fromNullable(dataVersion);
      return this;
    }

    public MasterProductSettingInput build() {
      // Only tackleCode can be null here, since dataCode is primitive and dataVersion defaults to
      // absent.
      Utils.checkNotNull(tackleCode, "tackleCode == null");
      return new MasterProductSettingInput(tackleCode, dataCode, dataVersion);
    }
  }
}
