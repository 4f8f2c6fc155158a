/*
 * Describes one catch as a GraphQL input object: a required integer fishingCatchAt and tackleId,
 * with an optional note and depth. The Builder gathers the values, build checks only tackleId, and
 * marshaller() writes both required fields first and each optional one only when its setter was
 * called.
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

public final class FishingCatchInput implements InputType {
  /**
   * Primitive int, so a builder that never sets it leaves 0, which build does not reject.
   */
  private final int fishingCatchAt;

  private final @Nonnull String tackleId;

  private final Input<String> note;

  private final Input<Integer> depth;

  FishingCatchInput(int fishingCatchAt, @Nonnull String tackleId, Input<String> note,
      Input<Integer> depth) {
    this.fishingCatchAt = fishingCatchAt;
    this.tackleId = tackleId;
    this.note = note;
    this.depth = depth;
  }

  public int fishingCatchAt() {
    return this.fishingCatchAt;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  public @Nullable String note() {
    return this.note.value;
  }

  public @Nullable Integer depth() {
    return this.depth.value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeInt("fishingCatchAt", fishingCatchAt);
        writer.writeString("tackleId", tackleId);
        // Example: note(null) with depth never set writes note as null and no depth field.
        if (note.defined) {
          writer.writeString("note", note.value);
        }
        if (depth.defined) {
          writer.writeInt("depth", depth.value);
        }
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private int fishingCatchAt;

    private @Nonnull String tackleId;

    private Input<String> note = Input.absent();

    private Input<Integer> depth = Input.absent();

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

    public Builder note(@Nullable String note) {
      this.note = Input.fromNullable(note);
      return this;
    }

    public Builder depth(@Nullable Integer depth) {
      this.depth = Input.fromNullable(depth);
      return this;
    }

    public FishingCatchInput build() {
      // Only the string needs a check, since fishingCatchAt is a primitive and cannot be null.
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new FishingCatchInput(fishingCatchAt, tackleId, note, depth);
    }
  }
}
