package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class RegisterOrUpdateFishingCatchInput implements InputType {
  /**
   * A primitive int, so it is always written and defaults to 0 when the Builder setter is never
   * called; build() does not check it.
   */
  private final int fishingCatchAt;

  private final @Nonnull String tackleId;

  private final Input<String> fishingEventMetadataId;

  private final Input<Integer> fishingCount;

  private final Input<Boolean> isMain;

  private final Input<String> note;

  RegisterOrUpdateFishingCatchInput(int fishingCatchAt, @Nonnull String tackleId,
      Input<String> fishingEventMetadataId, Input<Integer> fishingCount, Input<Boolean> isMain,
      Input<String> note) {
    this.fishingCatchAt = fishingCatchAt;
    this.tackleId = tackleId;
    this.fishingEventMetadataId = fishingEventMetadataId;
    this.fishingCount = fishingCount;
    this.isMain = isMain;
    this.note = note;
  }

  public int fishingCatchAt() {
    return this.fishingCatchAt;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  public @Nullable String fishingEventMetadataId() {
    return this.fishingEventMetadataId.value;
  }

  /**
   * Boxed Integer because the value may be absent or explicitly null, and both cases read back as
   * null here.
   */
  public @Nullable Integer fishingCount() {
    return this.fishingCount.value;
  }

  public @Nullable Boolean isMain() {
    return this.isMain.value;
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
        writer.writeInt("fishingCatchAt", fishingCatchAt);
        writer.writeString("tackleId", tackleId);
        // Each optional field is checked independently. For example, setting only isMain(true)
        // writes fishingCatchAt, tackleId and isMain and nothing else.
        if (fishingEventMetadataId.defined) {
          writer.writeString("fishingEventMetadataId", fishingEventMetadataId.value);
        }
        if (fishingCount.defined) {
          // Passes the held value as stored; after fishingCount(null) the field is defined with a
          // null value.
          writer.writeInt("fishingCount", fishingCount.value);
        }
        if (isMain.defined) {
          writer.writeBoolean("isMain", isMain.value);
        }
        if (note.defined) {
          writer.writeString("note", note.value);
        }
      }
    };
  }

  public static final class Builder {
    private int fishingCatchAt;

    private @Nonnull String tackleId;

    /**
     * Absent until its setter runs; any call, including one with null, makes it defined via
     * Input.fromNullable.
     */
    private Input<String> fishingEventMetadataId = Input.absent();

    private Input<Integer> fishingCount = Input.absent();

    private Input<Boolean> isMain = Input.absent();

    private Input<String> note = Input.absent();

    Builder() {
    }

    public Builder fishingCatchAt(int fishingCatchAt) {
      this.fishingCatchAt = fishingCatchAt;
      return this;
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public Builder fishingEventMetadataId(@Nullable String fishingEventMetadataId) {
      this.fishingEventMetadataId = Input.fromNullable(fishingEventMetadataId);
      return this;
    }

    public Builder fishingCount(@Nullable Integer fishingCount) {
      this.fishingCount = Input.fromNullable(fishingCount);
      return this;
    }

    public Builder isMain(@Nullable Boolean isMain) {
      this.isMain = Input.fromNullable(isMain);
      return this;
    }

    public Builder note(@Nullable String note) {
      this.note = Input.fromNullable(note);
      return this;
    }

    /**
     * Among the required values only tackleId can be missing, since fishingCatchAt is a primitive.
     */
    public RegisterOrUpdateFishingCatchInput build() {
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new RegisterOrUpdateFishingCatchInput(fishingCatchAt, tackleId, fishingEventMetadataId, fishingCount, isMain, note);
    }
  }
}
