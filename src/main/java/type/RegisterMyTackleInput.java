/*
 * Collects a model number, tackle name, access code id, purchase date, store name and note, plus
 * an optional serial number and firmware version, into one GraphQL input object. The Builder
 * gathers values through chained setters, and build() null-checks each required string in turn
 * before calling the constructor. The two optional fields live in Apollo Input wrappers that start
 * absent, so marshal can leave their keys out entirely. marshaller() writes every field in
 * declaration order and tests defined for the optional pair.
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

public final class RegisterMyTackleInput implements InputType {
  private final @Nonnull String modelNumber;

  private final @Nullable Input<String> serialNumber;

  private final @Nonnull String tackleName;

  private final @Nonnull String accessCodeId;

  private final @Nonnull String purchaseDate;

  private final @Nonnull String purchaseStoreName;

  private final @Nullable Input<String> firmwareVersion;

  private final @Nonnull String note;

  /**
   * Stores the arguments as given, including the Input wrappers, without any checks; the required
   * fields are validated in build().
   */
  RegisterMyTackleInput(@Nonnull String modelNumber, @Nullable Input<String> serialNumber,
      @Nonnull String tackleName, @Nonnull String accessCodeId, @Nonnull String purchaseDate,
      @Nonnull String purchaseStoreName, @Nullable Input<String> firmwareVersion,
      @Nonnull String note) {
    this.modelNumber = modelNumber;
    this.serialNumber = serialNumber;
    this.tackleName = tackleName;
    this.accessCodeId = accessCodeId;
    this.purchaseDate = purchaseDate;
    this.purchaseStoreName = purchaseStoreName;
    this.firmwareVersion = firmwareVersion;
    this.note = note;
  }

  public @Nonnull String modelNumber() {
    return this.modelNumber;
  }

  /**
   * Unwraps the Input and returns null both for a serial number that was never set and for one set
   * to null; firmwareVersion() behaves the same way.
   */
  public @Nullable String serialNumber() {
    return this.serialNumber.value;
  }

  public @Nonnull String tackleName() {
    return this.tackleName;
  }

  public @Nonnull String accessCodeId() {
    return this.accessCodeId;
  }

  public @Nonnull String purchaseDate() {
    return this.purchaseDate;
  }

  public @Nonnull String purchaseStoreName() {
    return this.purchaseStoreName;
  }

  public @Nullable String firmwareVersion() {
    return this.firmwareVersion.value;
  }

  public @Nonnull String note() {
    return this.note;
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
        // Skipped when serialNumber was never set, so the key is missing from the request; after
        // serialNumber(null) the Input is defined, and the key is sent with a null value.
        if (serialNumber.defined) {
          writer.writeString("serialNumber", serialNumber.value);
        }
        writer.writeString("tackleName", tackleName);
        writer.writeString("accessCodeId", accessCodeId);
        writer.writeString("purchaseDate", purchaseDate);
        writer.writeString("purchaseStoreName", purchaseStoreName);
        // Same rule as serialNumber: this field is written only once firmwareVersion(...) has been
        // called, even if it was called with null.
        if (firmwareVersion.defined) {
          writer.writeString("firmwareVersion", firmwareVersion.value);
        }
        writer.writeString("note", note);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String modelNumber;

    /**
     * Starts absent rather than null, so marshal can read defined without a null check when the
     * setter is never called.
     */
    private @Nullable Input<String> serialNumber = Input.absent();

    private @Nonnull String tackleName;

    private @Nonnull String accessCodeId;

    private @Nonnull String purchaseDate;

    private @Nonnull String purchaseStoreName;

    private @Nullable Input<String> firmwareVersion = Input.absent();

    private @Nonnull String note;

    Builder() {
    }

    public Builder modelNumber(@Nonnull String modelNumber) {
      this.modelNumber = modelNumber;
      return this;
    }

    public Builder serialNumber(@Nullable String serialNumber) {
      this.serialNumber = Input.fromNullable(serialNumber);
      return this;
    }

    public Builder tackleName(@Nonnull String tackleName) {
      this.tackleName = tackleName;
      return this;
    }

    public Builder accessCodeId(@Nonnull String accessCodeId) {
      this.accessCodeId = accessCodeId;
      return this;
    }

    public Builder purchaseDate(@Nonnull String purchaseDate) {
      this.purchaseDate = purchaseDate;
      return this;
    }

    public Builder purchaseStoreName(@Nonnull String purchaseStoreName) {
      this.purchaseStoreName = purchaseStoreName;
      return this;
    }

    public Builder firmwareVersion(@Nullable String firmwareVersion) {
      this.firmwareVersion = Input.fromNullable(firmwareVersion);
      return this;
    }

    public Builder note(@Nonnull String note) {
      this.note = note;
      return this;
    }

    /**
     * The checks run in field order, so if both modelNumber and note are missing, the exception
     * names modelNumber. serialNumber and firmwareVersion are not checked, because absent is a
     * valid state for them.
     */
    public RegisterMyTackleInput build() {
      Utils.checkNotNull(modelNumber, "modelNumber == null");
      Utils.checkNotNull(tackleName, "tackleName == null");
      Utils.checkNotNull(accessCodeId, "accessCodeId == null");
      Utils.checkNotNull(purchaseDate, "purchaseDate == null");
      Utils.checkNotNull(purchaseStoreName, "purchaseStoreName == null");
      Utils.checkNotNull(note, "note == null");
      return new RegisterMyTackleInput(modelNumber, serialNumber, tackleName, accessCodeId,
          purchaseDate, purchaseStoreName, firmwareVersion, note);
    }
  }
}
