/*
 * Carries a model number and a firmware version as a GraphQL input object for the Apollo client.
 * Callers get a Builder from builder(), set both strings and call build(). build() rejects a
 * missing value with a NullPointerException before any instance exists. When a request is
 * serialised, marshaller() writes modelNumber and then firmwareVersion as string fields under
 * those exact keys.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class MasterProductSettingsInput implements InputType {
  private final @Nonnull String modelNumber;

  private final @Nonnull String firmwareVersion;

  /**
   * Package-private, so code outside this package has to go through the Builder and its null
   * checks.
   */
  MasterProductSettingsInput(@Nonnull String modelNumber, @Nonnull String firmwareVersion) {
    this.modelNumber = modelNumber;
    this.firmwareVersion = firmwareVersion;
  }

  public @Nonnull String modelNumber() {
    return this.modelNumber;
  }

  public @Nonnull String firmwareVersion() {
    return this.firmwareVersion;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("modelNumber", modelNumber);
        writer.writeString("firmwareVersion", firmwareVersion);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String modelNumber;

    private @Nonnull String firmwareVersion;

    Builder() {
    }

    public Builder modelNumber(@Nonnull String modelNumber) {
      this.modelNumber = modelNumber;
      return this;
    }

    public Builder firmwareVersion(@Nonnull String firmwareVersion) {
      this.firmwareVersion = firmwareVersion;
      return this;
    }

    /**
     * Both fields start null in a fresh Builder, so calling build() without either setter fails at
     * the first check that meets a null.
     */
    public MasterProductSettingsInput build() {
      Utils.checkNotNull(modelNumber, "modelNumber == null");
      Utils.checkNotNull(firmwareVersion, "firmwareVersion == null");
      return new MasterProductSettingsInput(modelNumber, firmwareVersion);
    }
  }
}
