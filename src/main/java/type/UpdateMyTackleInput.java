package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class UpdateMyTackleInput implements InputType {
  private final @Nonnull String tackleId;

  /**
   * Input separates three cases: never set (omitted), set to null (sent as null) and set to a
   * string (sent as that string).
   */
  private final Input<String> tackleName;

  private final Input<String> accessCodeValue;

  private final Input<String> purchaseDate;

  private final Input<String> purchaseStoreName;

  private final Input<String> firmwareVersion;

  private final Input<String> note;

  UpdateMyTackleInput(@Nonnull String tackleId, Input<String> tackleName,
      Input<String> accessCodeValue, Input<String> purchaseDate, Input<String> purchaseStoreName,
      Input<String> firmwareVersion, Input<String> note) {
    this.tackleId = tackleId;
    this.tackleName = tackleName;
    this.accessCodeValue = accessCodeValue;
    this.purchaseDate = purchaseDate;
    this.purchaseStoreName = purchaseStoreName;
    this.firmwareVersion = firmwareVersion;
    this.note = note;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  /**
   * Cannot tell an omitted name from an explicit null; code that needs that distinction has to
   * rely on the defined flag the marshaller reads.
   */
  public @Nullable String tackleName() {
    return this.tackleName.value;
  }

  public @Nullable String accessCodeValue() {
    return this.accessCodeValue.value;
  }

  public @Nullable String purchaseDate() {
    return this.purchaseDate.value;
  }

  public @Nullable String purchaseStoreName() {
    return this.purchaseStoreName.value;
  }

  public @Nullable String firmwareVersion() {
    return this.firmwareVersion.value;
  }

  public @Nullable String note() {
    return this.note.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // tackleId is always written first; build() has already checked that it is non-null.
        writer.writeString("tackleId", tackleId);
        // Example: builder().tackleId(id).note(null).build() marshals tackleId and note as null,
        // skipping the other five optional keys.
        if (tackleName.defined) {
          writer.writeString("tackleName", tackleName.value);
        }
        if (accessCodeValue.defined) {
          writer.writeString("accessCodeValue", accessCodeValue.value);
        }
        if (purchaseDate.defined) {
          writer.writeString("purchaseDate", purchaseDate.value);
        }
        if (purchaseStoreName.defined) {
          writer.writeString("purchaseStoreName", purchaseStoreName.value);
        }
        if (firmwareVersion.defined) {
          writer.writeString("firmwareVersion", firmwareVersion.value);
        }
        if (note.defined) {
          writer.writeString("note", note.value);
        }
      }
    };
  }

  public static final class Builder {
    private @Nonnull String tackleId;

    /**
     * Every optional field starts as Input.absent(), so a Builder with only tackleId set yields an
     * input that marshals tackleId alone.
     */
    private Input<String> tackleName = Input.absent();

    private Input<String> accessCodeValue = Input.absent();

    private Input<String> purchaseDate = Input.absent();

    private Input<String> purchaseStoreName = Input.absent();

    private Input<String> firmwareVersion = Input.absent();

    private Input<String> note = Input.absent();

    Builder() {
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    /**
     * Input.fromNullable marks the field defined even for null, and a later call replaces the
     * earlier wrapper.
     */
    public Builder tackleName(@Nullable String tackleName) {
      this.tackleName = Input.fromNullable(tackleName);
      return this;
    }

    public Builder accessCodeValue(@Nullable String accessCodeValue) {
      this.accessCodeValue = Input.fromNullable(accessCodeValue);
      return this;
    }

    public Builder purchaseDate(@Nullable String purchaseDate) {
      this.purchaseDate = Input.fromNullable(purchaseDate);
      return this;
    }

    public Builder purchaseStoreName(@Nullable String purchaseStoreName) {
      this.purchaseStoreName = Input.fromNullable(purchaseStoreName);
      return this;
    }

    public Builder firmwareVersion(@Nullable String firmwareVersion) {
      this.firmwareVersion = Input.fromNullable(firmwareVersion);
      return this;
    }

    public Builder note(@Nullable String note) {
      this.note = Input.fromNullable(note);
      return this;
    }

    /**
     * Only tackleId is required. The optional wrappers are never null, because they start absent
     * and each setter assigns a new Input.
     */
    public UpdateMyTackleInput build() {
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new UpdateMyTackleInput(tackleId, tackleName, accessCodeValue, purchaseDate, purchaseStoreName, firmwareVersion, note);
    }
  }
}
