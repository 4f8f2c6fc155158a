package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class RegisterMyTackleWithSettingsInput implements InputType {
  private final @Nonnull String modelNumber;

  /**
   * Wrapped in Input so that an unset value can be left out of the request rather than sent as
   * null.
   */
  private final Input<String> serialNumber;

  private final @Nonnull String tackleName;

  private final @Nonnull String accessCodeId;

  private final @Nonnull String purchaseDate;

  private final @Nonnull String purchaseStoreName;

  private final Input<String> firmwareVersion;

  private final @Nonnull String note;

  private final Input<RegisterMyTackleSettingAssociatedInput> lineSetting;

  private final Input<RegisterMyTackleSettingAssociatedInput> brakeSetting;

  /**
   * Package-private, so outside the package instances come only from Builder.build(), which has
   * already checked that the required strings are non-null.
   */
  RegisterMyTackleWithSettingsInput(@Nonnull String modelNumber, Input<String> serialNumber,
      @Nonnull String tackleName, @Nonnull String accessCodeId, @Nonnull String purchaseDate,
      @Nonnull String purchaseStoreName, Input<String> firmwareVersion, @Nonnull String note,
      Input<RegisterMyTackleSettingAssociatedInput> lineSetting,
      Input<RegisterMyTackleSettingAssociatedInput> brakeSetting) {
    this.modelNumber = modelNumber;
    this.serialNumber = serialNumber;
    this.tackleName = tackleName;
    this.accessCodeId = accessCodeId;
    this.purchaseDate = purchaseDate;
    this.purchaseStoreName = purchaseStoreName;
    this.firmwareVersion = firmwareVersion;
    this.note = note;
    this.lineSetting = lineSetting;
    this.brakeSetting = brakeSetting;
  }

  public @Nonnull String modelNumber() {
    return this.modelNumber;
  }

  /**
   * Returns null both when the serial number was never set and when it was set to null; only the
   * marshaller sees the difference, through defined.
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

  /**
   * Like the other optional getters, returns the nested settings object, or null when it is absent
   * or explicitly null.
   */
  public @Nullable RegisterMyTackleSettingAssociatedInput lineSetting() {
    return this.lineSetting.value;
  }

  public @Nullable RegisterMyTackleSettingAssociatedInput brakeSetting() {
    return this.brakeSetting.value;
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
        // Optional fields are written only when defined, so a Builder whose serialNumber setter
        // was never called sends no serialNumber key at all.
        if (serialNumber.defined) {
          writer.writeString("serialNumber", serialNumber.value);
        }
        writer.writeString("tackleName", tackleName);
        writer.writeString("accessCodeId", accessCodeId);
        writer.writeString("purchaseDate", purchaseDate);
        writer.writeString("purchaseStoreName", purchaseStoreName);
        if (firmwareVersion.defined) {
          writer.writeString("firmwareVersion", firmwareVersion.value);
        }
        writer.writeString("note", note);
        if (lineSetting.defined) {
          // A defined but null setting is written as a null object. Otherwise the nested input's
          // own marshaller writes dataCode and dataDetail inside the lineSetting object.
          writer.writeObject("lineSetting", lineSetting.value != null ? lineSetting.value.marshaller() : null);
        }
        if (brakeSetting.defined) {
          writer.writeObject("brakeSetting", brakeSetting.value != null ? brakeSetting.value.marshaller() : null);
        }
      }
    };
  }

  public static final class Builder {
    private @Nonnull String modelNumber;

    /**
     * Starts absent. Input.fromNullable in the setter marks it defined even for a null argument,
     * so calling serialNumber(null) turns an omitted field into an explicit null.
     */
    private Input<String> serialNumber = Input.absent();

    private @Nonnull String tackleName;

    private @Nonnull String accessCodeId;

    private @Nonnull String purchaseDate;

    private @Nonnull String purchaseStoreName;

    private Input<String> firmwareVersion = Input.absent();

    private @Nonnull String note;

    private Input<RegisterMyTackleSettingAssociatedInput> lineSetting = Input.absent();

    private Input<RegisterMyTackleSettingAssociatedInput> brakeSetting = Input.absent();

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
     * For example, lineSetting(null) makes the marshaller emit lineSetting as null, whereas never
     * calling this setter leaves the key out.
     */
    public Builder lineSetting(@Nullable RegisterMyTackleSettingAssociatedInput lineSetting) {
      this.lineSetting = Input.fromNullable(lineSetting);
      return this;
    }

    public Builder brakeSetting(@Nullable RegisterMyTackleSettingAssociatedInput brakeSetting) {
      this.brakeSetting = Input.fromNullable(brakeSetting);
      return this;
    }

    /**
     * Checks the six required strings in order and throws on the first null found. The optional
     * wrappers need no check, because they start as Input.absent() and each setter assigns a new
     * Input.
     */
    public RegisterMyTackleWithSettingsInput build() {
      Utils.checkNotNull(modelNumber, "modelNumber == null");
      Utils.checkNotNull(tackleName, "tackleName == null");
      Utils.checkNotNull(accessCodeId, "accessCodeId == null");
      Utils.checkNotNull(purchaseDate, "purchaseDate == null");
      Utils.checkNotNull(purchaseStoreName, "purchaseStoreName == null");
      Utils.checkNotNull(note, "note == null");
      return new RegisterMyTackleWithSettingsInput(modelNumber, serialNumber, tackleName, accessCodeId, purchaseDate, purchaseStoreName, firmwareVersion, note, lineSetting, brakeSetting);
    }
  }
}
