/*
 * Describes one GraphQL query for the Apollo client, along with the immutable value types its
 * response is read into and written back out from. A caller builds the query from an optional
 * MyDataMetaDataInput, either directly or through Builder. Variables carries that input both as a
 * name-to-value map and as a marshaller that writes it into the request. An Apollo client sends
 * QUERY_DOCUMENT with those variables and passes the response reader to Data.Mapper. That mapper
 * reads myDataIMZMetaData through MyDataIMZMetaData.Mapper, each ranking element through
 * Cast_carry_ranking.Mapper, and each element's casting and castMetadata through their own
 * mappers. Each value type keeps a static $responseFields table whose positions its Mapper and its
 * marshaller share, and each caches its toString and hashCode on first use.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;
import type.MyDataMetaDataInput;

/**
 * The request and response data types are both Data, so nothing has to convert between the parsed
 * response and what callers receive; Variables, the third type parameter, holds the single input
 * argument.
 */
public final class MyDataIMZMetaDataQuery
		implements
			Query<
					MyDataIMZMetaDataQuery.Data,
					MyDataIMZMetaDataQuery.Data,
					MyDataIMZMetaDataQuery.Variables> {
	/**
	 * The text declares one variable, $input of type MyDataMetaDataInput, and selects __typename
	 * at every object level. The selection and the $responseFields tables below must be kept in
	 * step, because the mappers read exactly the fields listed in those tables.
	 */
	public static final String OPERATION_DEFINITION =
			"query MyDataIMZMetaData($input: MyDataMetaDataInput) {\n  myDataIMZMetaData(input: $input) {\n    __typename\n    total_cast_count\n    cast_carry_ranking {\n      __typename\n      casting {\n        __typename\n        id\n        castNo\n        cognitoId\n        castDateTime\n        originDateTime\n        castTackleId\n        tackleId\n        dataLocation\n        dataType\n        relatedDataSet\n        createdAt\n        updatedAt\n        deletedAt\n      }\n      castMetadata {\n        __typename\n        id\n        castNo\n        dataType\n        dataValue\n        deletedAt\n      }\n    }\n    brake_mode_rate\n    fishing_event_per_year_month\n  }\n}";
	/**
	 * Same text as OPERATION_DEFINITION. queryDocument returns this constant, so a change to the
	 * selection has to be made here as well as in the tables.
	 */
	public static final String QUERY_DOCUMENT = "query MyDataIMZMetaData($input: MyDataMetaDataInput) {\n  myDataIMZMetaData(input: $input) {\n    __typename\n    total_cast_count\n    cast_carry_ranking {\n      __typename\n      casting {\n        __typename\n        id\n        castNo\n        cognitoId\n        castDateTime\n        originDateTime\n        castTackleId\n        tackleId\n        dataLocation\n        dataType\n        relatedDataSet\n        createdAt\n        updatedAt\n        deletedAt\n      }\n      castMetadata {\n        __typename\n        id\n        castNo\n        dataType\n        dataValue\n        deletedAt\n      }\n    }\n    brake_mode_rate\n    fishing_event_per_year_month\n  }\n}";
	/**
	 * A single shared instance is returned from name(), and its name matches the operation name
	 * written in the query text.
	 */
	private static final OperationName OPERATION_NAME = new OperationName() {
		@Override
		public String name() {
			return "MyDataIMZMetaData";
		}
	};
	/**
	 * Set once in the constructor and never replaced, so a query object keeps the same input for
	 * its whole life.
	 */
	private final MyDataIMZMetaDataQuery.Variables variables;

	/**
	 * A null input is accepted and still recorded under the key input, so the variables map always
	 * holds exactly one entry.
	 */
	public MyDataIMZMetaDataQuery(@Nullable MyDataMetaDataInput input) {
		this.variables = new MyDataIMZMetaDataQuery.Variables(input);
	}

	@Override
	public String operationId() {
		// Fixed identifier returned as-is. It does not depend on the input, so every instance of
		// this query reports the same id.
		return "9562cc088c25d50973480a2a89cc21da3258d83e84bf079fde78ebb1b30bc9fd";
	}

	@Override
	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	@Override
	public MyDataIMZMetaDataQuery.Variables variables() {
		return variables;
	}

	@Override
	public ResponseFieldMapper<MyDataIMZMetaDataQuery.Data> responseFieldMapper() {
		// A fresh Data.Mapper, with its own chain of nested mappers, is built on every call, so no
		// mapper state is shared between responses.
		return new MyDataIMZMetaDataQuery.Data.Mapper();
	}

	/**
	 * Equivalent to calling the constructor; Builder only collects the optional input before
	 * build().
	 */
	public static Builder builder() {
		return new Builder();
	}

	@Override
	public OperationName name() {
		return OPERATION_NAME;
	}

	/**
	 * The response data type and the wrapped type are the same class, so the parsed object is
	 * passed through unchanged.
	 */
	@Override
	public MyDataIMZMetaDataQuery.Data wrapData(MyDataIMZMetaDataQuery.Data data) {
		return data;
	}

	public static final class Variables extends Operation.Variables {
		/**
		 * Insertion-ordered name-to-value map of the operation variables. Being transient, it is
		 * left out of default Java serialization of a Variables object.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
		private final @Nullable MyDataMetaDataInput input;

		/**
		 * Package-private, so outside code obtains a Variables only through the query constructor
		 * or Builder.
		 */
		Variables(@Nullable MyDataMetaDataInput input) {
			this.input = input;
			// A null input is stored too, so valueMap reports the key input with a null value
			// rather than omitting it.
			this.valueMap.put("input", input);
		}

		public @Nullable MyDataMetaDataInput input() {
			return input;
		}

		@Override
		public Map<String, Object> valueMap() {
			// Returns a read-only view, so callers cannot add or remove variables; the view
			// reflects the backing map.
			return Collections.unmodifiableMap(valueMap);
		}

		@Override
		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				@Override
				public void marshal(InputFieldWriter writer) throws IOException {
					// When input is null the writer receives a null marshaller under the name
					// input; otherwise the input object's own marshaller writes its fields.
					writer.writeObject("input", input != null ? input.marshaller() : null);
				}
			};
		}
	}

	/** マイデータ - IMZ メタデータ */
	public static class MyDataIMZMetaData {
		/**
		 * Positions are fixed: 0 is __typename, 1 total_cast_count, 2 cast_carry_ranking, 3
		 * brake_mode_rate and 4 fishing_event_per_year_month. Both marshal and Mapper.map address
		 * fields by these indexes, so reordering the array breaks both. The fourth argument marks
		 * a field optional; only the first two are required here, and the two AWSJSON fields are
		 * carried as strings.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forInt("total_cast_count", "total_cast_count", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forList("cast_carry_ranking", "cast_carry_ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("brake_mode_rate", "brake_mode_rate", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("fishing_event_per_year_month", "fishing_event_per_year_month", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())		};

		final @Nonnull String __typename;

		/**
		 * Primitive int, so it has no null state; equals compares it with == and hashCode folds it
		 * in directly.
		 */
		final int total_cast_count;

		/**
		 * Null is allowed, matching the optional flag in entry 2; equals and hashCode treat a null
		 * list as equal only to another null list.
		 */
		final @Nullable List<Cast_carry_ranking> cast_carry_ranking;

		/**
		 * Held as raw AWSJSON text; this class never parses it.
		 */
		final @Nullable String brake_mode_rate;

		final @Nullable String fishing_event_per_year_month;

		/**
		 * Caches for toString and hashCode. Volatile makes a value written by one thread visible
		 * to others, and because every data field is final the cached value is computed once and
		 * reused.
		 */
		private volatile String $toString;

		private volatile int $hashCode;

		/**
		 * A separate flag is needed because 0 is a legal hash result and could not otherwise be
		 * told apart from "not yet computed".
		 */
		private volatile boolean $hashCodeMemoized;

		public MyDataIMZMetaData(@Nonnull String __typename, int total_cast_count,
				@Nullable List<Cast_carry_ranking> cast_carry_ranking,
				@Nullable String brake_mode_rate, @Nullable String fishing_event_per_year_month) {
			// A null __typename is rejected with the message shown here before any other field is
			// set. The list and the two JSON strings are not checked and may be null.
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.total_cast_count = total_cast_count;
			this.cast_carry_ranking = cast_carry_ranking;
			this.brake_mode_rate = brake_mode_rate;
			this.fishing_event_per_year_month = fishing_event_per_year_month;
		}

		public @Nonnull String __typename() {
			return this.__typename;
		}

		/** 総投網回数 */
		public int total_cast_count() {
			return this.total_cast_count;
		}

		/** 投網実績と飛距離 */
		public @Nullable List<Cast_carry_ranking> cast_carry_ranking() {
			return this.cast_carry_ranking;
		}

		/** ブレーキモード配分 */
		public @Nullable String brake_mode_rate() {
			return this.brake_mode_rate;
		}

		public @Nullable String fishing_event_per_year_month() {
			return this.fishing_event_per_year_month;
		}

		/**
		 * Writes fields in table order. A new marshaller is created per call, but it only reads
		 * this object's final fields, so repeated marshals produce the same output.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
					writer.writeInt($responseFields[1], total_cast_count);
					// Each element is cast back to Cast_carry_ranking and written through its own
					// marshaller, so the list may hold only that type, or a ClassCastException
					// follows.
					writer.writeList($responseFields[2], cast_carry_ranking, new ResponseWriter.ListWriter() {
						@Override
						public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
							listItemWriter.writeObject(((Cast_carry_ranking) value).marshaller());
						}
					});
					// The cast to CustomTypeField holds because entries 3 and 4 were built with
					// forCustomType; the writer uses the AWSJSON type stored on each field.
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], brake_mode_rate);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], fishing_event_per_year_month);
				}
			};
		}

		@Override
		public String toString() {
			// Built on first call. Two threads can race and both build an identical string, and
			// either result may end up cached.
			if ($toString == null) {
				$toString = "MyDataIMZMetaData{"
						+ "__typename=" + __typename + ", "
						+ "total_cast_count=" + total_cast_count + ", "
						+ "cast_carry_ranking=" + cast_carry_ranking + ", "
						+ "brake_mode_rate=" + brake_mode_rate + ", "
						+ "fishing_event_per_year_month=" + fishing_event_per_year_month
						+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			// instanceof also admits subclasses, since this class is not final.
			if (o instanceof MyDataIMZMetaData) {
				MyDataIMZMetaData that = (MyDataIMZMetaData) o;
				// Compares field by field in declaration order. Nullable fields check for null
				// first, so two nulls compare equal without calling equals on null.
				return this.__typename.equals(that.__typename)
						&& this.total_cast_count == that.total_cast_count
						&& ((this.cast_carry_ranking == null) ? (that.cast_carry_ranking == null) : this.cast_carry_ranking.equals(that.cast_carry_ranking))
						&& ((this.brake_mode_rate == null) ? (that.brake_mode_rate == null) : this.brake_mode_rate.equals(that.brake_mode_rate))
						&& ((this.fishing_event_per_year_month == null) ? (that.fishing_event_per_year_month == null) : this.fishing_event_per_year_month.equals(that.fishing_event_per_year_month));
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				// Each step multiplies the running hash by 1000003 and XORs in the next field,
				// letting int overflow wrap. Starting from 1, the first step gives 1000003 before
				// the __typename hash is XORed in.
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				// The int value itself serves as its hash. For example, a count of 5 flips bit 0
				// and bit 2 of h.
				h ^= this.total_cast_count;
				h *= 1000003;
				// A null list contributes 0, so for that step only the multiplication changes h.
				h ^= (cast_carry_ranking == null) ? 0 : cast_carry_ranking.hashCode();
				h *= 1000003;
				h ^= (brake_mode_rate == null) ? 0 : brake_mode_rate.hashCode();
				h *= 1000003;
				h ^= (fishing_event_per_year_month == null) ? 0 : fishing_event_per_year_month.hashCode();
				// The hash is stored before the flag is set, and both fields are volatile, so a
				// thread that sees the flag true also sees the stored hash.
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<MyDataIMZMetaData> {
			/**
			 * One nested mapper per outer mapper, reused for every list element this instance
			 * reads.
			 */
			final Cast_carry_ranking.Mapper cast_carry_rankingFieldMapper = new Cast_carry_ranking.Mapper();

			@Override
			public MyDataIMZMetaData map(ResponseReader reader) {
				// Fields are read in the same index order the marshaller writes them, and the
				// reader is given each ResponseField descriptor rather than a bare name.
				final String __typename = reader.readString($responseFields[0]);
				final int total_cast_count = reader.readInt($responseFields[1]);
				// The list reader's callback runs once per element, reading each item as an object
				// and handing it to the shared nested mapper.
				final List<Cast_carry_ranking> cast_carry_ranking = reader.readList($responseFields[2], new ResponseReader.ListReader<Cast_carry_ranking>() {
					@Override
					public Cast_carry_ranking read(ResponseReader.ListItemReader listItemReader) {
						return listItemReader.readObject(new ResponseReader.ObjectReader<Cast_carry_ranking>() {
							@Override
							public Cast_carry_ranking read(ResponseReader reader) {
								return cast_carry_rankingFieldMapper.map(reader);
							}
						});
					}
				});
				// readCustomType returns Object, which is cast to String. A value of any other
				// type from the AWSJSON handling would fail here with ClassCastException.
				final String brake_mode_rate = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
				final String fishing_event_per_year_month = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
				// Construction runs the __typename null check, so a null __typename from the
				// reader fails here rather than later.
				return new MyDataIMZMetaData(__typename, total_cast_count, cast_carry_ranking, brake_mode_rate, fishing_event_per_year_month);
			}
		}
	}

	/**
	 * Top-level response holder produced by the query's responseFieldMapper; it wraps exactly one
	 * MyDataIMZMetaData.
	 */
	public static class Data implements Operation.Data {
		/**
		 * The single required field takes one argument whose map marks it as a reference to the
		 * operation variable named input. The server therefore receives the value held in
		 * Variables rather than a literal.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forObject("myDataIMZMetaData", "myDataIMZMetaData", new UnmodifiableMapBuilder<String, Object>(1)
						.put("input", new UnmodifiableMapBuilder<String, Object>(2)
								.put("kind", "Variable")
								.put("variableName", "input")
								.build())
						.build(), false, Collections.<ResponseField.Condition>emptyList())		};

		/**
		 * Required: a Data cannot exist without the inner result, as the constructor check
		 * enforces.
		 */
		final @Nonnull MyDataIMZMetaData myDataIMZMetaData;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public Data(@Nonnull MyDataIMZMetaData myDataIMZMetaData) {
			this.myDataIMZMetaData = Utils.checkNotNull(myDataIMZMetaData, "myDataIMZMetaData == null");
		}

		/** マイデータ - IMZ メタデータ */
		public @Nonnull MyDataIMZMetaData myDataIMZMetaData() {
			return this.myDataIMZMetaData;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					// Delegates the whole inner object to its own marshaller under the one field
					// descriptor.
					writer.writeObject($responseFields[0], myDataIMZMetaData.marshaller());
				}
			};
		}

		@Override
		public String toString() {
			// The inner object's toString is invoked only when this cache is first filled.
			if ($toString == null) {
				$toString = "Data{"
						+ "myDataIMZMetaData=" + myDataIMZMetaData
						+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Data) {
				Data that = (Data) o;
				// Equality rests entirely on the inner result; no null branch is needed because
				// the constructor rejects null.
				return this.myDataIMZMetaData.equals(that.myDataIMZMetaData);
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				// With one field the hash is 1000003 XOR the inner hash; for an inner hash of 97
				// that gives 999970.
				h ^= this.myDataIMZMetaData.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		/**
		 * Holds one inner mapper, so the whole chain of nested mappers is built once per
		 * Data.Mapper.
		 */
		public static final class Mapper implements ResponseFieldMapper<Data> {
			final MyDataIMZMetaData.Mapper myDataIMZMetaDataFieldMapper = new MyDataIMZMetaData.Mapper();

			@Override
			public Data map(ResponseReader reader) {
				// readObject hands a reader for the nested object to the callback, which delegates
				// to the inner mapper.
				final MyDataIMZMetaData myDataIMZMetaData = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<MyDataIMZMetaData>() {
					@Override
					public MyDataIMZMetaData read(ResponseReader reader) {
						return myDataIMZMetaDataFieldMapper.map(reader);
					}
				});
				return new Data(myDataIMZMetaData);
			}
		}
	}

	/**
	 * One element of cast_carry_ranking, pairing a casting record with a cast metadata record. All
	 * three fields are required and checked for null on construction.
	 */
	public static class Cast_carry_ranking {
		/**
		 * Index 0 is __typename, 1 casting and 2 castMetadata. The marshaller and Mapper depend on
		 * these positions, and both objects are marked non-optional.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("casting", "casting", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forObject("castMetadata", "castMetadata", null, false, Collections.<ResponseField.Condition>emptyList())		};

		final @Nonnull String __typename;

		final @Nonnull Casting casting;

		final @Nonnull CastMetadata castMetadata;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public Cast_carry_ranking(@Nonnull String __typename, @Nonnull Casting casting,
				@Nonnull CastMetadata castMetadata) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.casting = Utils.checkNotNull(casting, "casting == null");
			this.castMetadata = Utils.checkNotNull(castMetadata, "castMetadata == null");
		}

		public @Nonnull String __typename() {
			return this.__typename;
		}

		public @Nonnull Casting casting() {
			return this.casting;
		}

		public @Nonnull CastMetadata castMetadata() {
			return this.castMetadata;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
					// Nested objects are written by handing the writer their own marshallers, so
					// each level writes only its own fields.
					writer.writeObject($responseFields[1], casting.marshaller());
					writer.writeObject($responseFields[2], castMetadata.marshaller());
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "Cast_carry_ranking{"
						+ "__typename=" + __typename + ", "
						+ "casting=" + casting + ", "
						+ "castMetadata=" + castMetadata
						+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Cast_carry_ranking) {
				Cast_carry_ranking that = (Cast_carry_ranking) o;
				// No null branches are needed, because the constructor rejects null for every
				// field.
				return this.__typename.equals(that.__typename)
						&& this.casting.equals(that.casting)
						&& this.castMetadata.equals(that.castMetadata);
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= this.casting.hashCode();
				h *= 1000003;
				h ^= this.castMetadata.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		/**
		 * Both nested mappers are created with this mapper and reused for every element it maps.
		 */
		public static final class Mapper implements ResponseFieldMapper<Cast_carry_ranking> {
			final Casting.Mapper castingFieldMapper = new Casting.Mapper();

			final CastMetadata.Mapper castMetadataFieldMapper = new CastMetadata.Mapper();

			@Override
			public Cast_carry_ranking map(ResponseReader reader) {
				final String __typename = reader.readString($responseFields[0]);
				// casting is read before castMetadata, matching their indexes 1 and 2.
				final Casting casting = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Casting>() {
					@Override
					public Casting read(ResponseReader reader) {
						return castingFieldMapper.map(reader);
					}
				});
				final CastMetadata castMetadata = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<CastMetadata>() {
					@Override
					public CastMetadata read(ResponseReader reader) {
						return castMetadataFieldMapper.map(reader);
					}
				});
				return new Cast_carry_ranking(__typename, casting, castMetadata);
			}
		}
	}

	/**
	 * One casting record of fourteen fields. All are required except relatedDataSet and deletedAt,
	 * which may be null.
	 */
	public static class Casting {
		/**
		 * id and tackleId use the ID custom type and relatedDataSet the AWSJSON type, yet all
		 * three are held as String. The date-time fields are plain strings with no parsing here.
		 * Positions 0 to 13 are shared by marshal and Mapper.map.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("castNo", "castNo", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("cognitoId", "cognitoId", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("castDateTime", "castDateTime", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("originDateTime", "originDateTime", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forInt("castTackleId", "castTackleId", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("tackleId", "tackleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("dataLocation", "dataLocation", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("relatedDataSet", "relatedDataSet", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("updatedAt", "updatedAt", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("deletedAt", "deletedAt", null, true, Collections.<ResponseField.Condition>emptyList())		};

		final @Nonnull String __typename;

		final @Nonnull String id;

		final @Nonnull String castNo;

		final @Nonnull String cognitoId;

		final @Nonnull String castDateTime;

		final @Nonnull String originDateTime;

		/**
		 * Primitive int, so castTackleId, like dataType below, has no null state and is compared
		 * with ==.
		 */
		final int castTackleId;

		final @Nonnull String tackleId;

		final @Nonnull String dataLocation;

		final int dataType;

		final @Nullable String relatedDataSet;

		final @Nonnull String createdAt;

		final @Nonnull String updatedAt;

		final @Nullable String deletedAt;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		/**
		 * Checks run in parameter order, so when several required arguments are null, the first
		 * one's message is the one reported.
		 */
		public Casting(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
				@Nonnull String cognitoId, @Nonnull String castDateTime,
				@Nonnull String originDateTime, int castTackleId, @Nonnull String tackleId,
				@Nonnull String dataLocation, int dataType, @Nullable String relatedDataSet,
				@Nonnull String createdAt, @Nonnull String updatedAt,
				@Nullable String deletedAt) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.castNo = Utils.checkNotNull(castNo, "castNo == null");
			this.cognitoId = Utils.checkNotNull(cognitoId, "cognitoId == null");
			this.castDateTime = Utils.checkNotNull(castDateTime, "castDateTime == null");
			this.originDateTime = Utils.checkNotNull(originDateTime, "originDateTime == null");
			this.castTackleId = castTackleId;
			this.tackleId = Utils.checkNotNull(tackleId, "tackleId == null");
			this.dataLocation = Utils.checkNotNull(dataLocation, "dataLocation == null");
			this.dataType = dataType;
			this.relatedDataSet = relatedDataSet;
			this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
			this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
			this.deletedAt = deletedAt;
		}

		public @Nonnull String __typename() {
			return this.__typename;
		}

		/** キャストID */
		public @Nonnull String id() {
			return this.id;
		}

		/** キャスト番号 */
		public @Nonnull String castNo() {
			return this.castNo;
		}

		/** データ保管コグニートID */
		public @Nonnull String cognitoId() {
			return this.cognitoId;
		}

		/** 投網日時 */
		public @Nonnull String castDateTime() {
			return this.castDateTime;
		}

		/** 発生日時 */
		public @Nonnull String originDateTime() {
			return this.originDateTime;
		}

		public int castTackleId() {
			return this.castTackleId;
		}

		public @Nonnull String tackleId() {
			return this.tackleId;
		}

		/** データ保管先 */
		public @Nonnull String dataLocation() {
			return this.dataLocation;
		}

		/** データタイプ */
		public int dataType() {
			return this.dataType;
		}

		/** 関連するデータセット */
		public @Nullable String relatedDataSet() {
			return this.relatedDataSet;
		}

		/** 追加日時 */
		public @Nonnull String createdAt() {
			return this.createdAt;
		}

		/** 更新日時 */
		public @Nonnull String updatedAt() {
			return this.updatedAt;
		}

		/** 削除日時 */
		public @Nullable String deletedAt() {
			return this.deletedAt;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
					// id and tackleId go through writeCustom with the ID type rather than
					// writeString, so the writer handles them by their custom type.
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
					writer.writeString($responseFields[2], castNo);
					writer.writeString($responseFields[3], cognitoId);
					writer.writeString($responseFields[4], castDateTime);
					writer.writeString($responseFields[5], originDateTime);
					writer.writeInt($responseFields[6], castTackleId);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], tackleId);
					writer.writeString($responseFields[8], dataLocation);
					writer.writeInt($responseFields[9], dataType);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], relatedDataSet);
					writer.writeString($responseFields[11], createdAt);
					writer.writeString($responseFields[12], updatedAt);
					// deletedAt may be null here; it is written with writeString like the required
					// strings.
					writer.writeString($responseFields[13], deletedAt);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "Casting{"
						+ "__typename=" + __typename + ", "
						+ "id=" + id + ", "
						+ "castNo=" + castNo + ", "
						+ "cognitoId=" + cognitoId + ", "
						+ "castDateTime=" + castDateTime + ", "
						+ "originDateTime=" + originDateTime + ", "
						+ "castTackleId=" + castTackleId + ", "
						+ "tackleId=" + tackleId + ", "
						+ "dataLocation=" + dataLocation + ", "
						+ "dataType=" + dataType + ", "
						+ "relatedDataSet=" + relatedDataSet + ", "
						+ "createdAt=" + createdAt + ", "
						+ "updatedAt=" + updatedAt + ", "
						+ "deletedAt=" + deletedAt
						+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Casting) {
				Casting that = (Casting) o;
				// Only relatedDataSet and deletedAt need the null-aware form; every other
				// reference field was checked non-null at construction.
				return this.__typename.equals(that.__typename)
						&& this.id.equals(that.id)
						&& this.castNo.equals(that.castNo)
						&& this.cognitoId.equals(that.cognitoId)
						&& this.castDateTime.equals(that.castDateTime)
						&& this.originDateTime.equals(that.originDateTime)
						&& this.castTackleId == that.castTackleId
						&& this.tackleId.equals(that.tackleId)
						&& this.dataLocation.equals(that.dataLocation)
						&& this.dataType == that.dataType
						&& ((this.relatedDataSet == null) ? (that.relatedDataSet == null) : this.relatedDataSet.equals(that.relatedDataSet))
						&& this.createdAt.equals(that.createdAt)
						&& this.updatedAt.equals(that.updatedAt)
						&& ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= this.id.hashCode();
				h *= 1000003;
				h ^= this.castNo.hashCode();
				h *= 1000003;
				h ^= this.cognitoId.hashCode();
				h *= 1000003;
				h ^= this.castDateTime.hashCode();
				h *= 1000003;
				h ^= this.originDateTime.hashCode();
				h *= 1000003;
				// Int fields are XORed in as-is rather than through a hash method.
				h ^= this.castTackleId;
				h *= 1000003;
				h ^= this.tackleId.hashCode();
				h *= 1000003;
				h ^= this.dataLocation.hashCode();
				h *= 1000003;
				h ^= this.dataType;
				h *= 1000003;
				h ^= (relatedDataSet == null) ? 0 : relatedDataSet.hashCode();
				h *= 1000003;
				h ^= this.createdAt.hashCode();
				h *= 1000003;
				h ^= this.updatedAt.hashCode();
				h *= 1000003;
				h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		/**
		 * There are no nested objects, so this mapper holds no state and one instance can map any
		 * number of records.
		 */
		public static final class Mapper implements ResponseFieldMapper<Casting> {
			@Override
			public Casting map(ResponseReader reader) {
				final String __typename = reader.readString($responseFields[0]);
				// ID values come back as Object from readCustomType and are cast to String, as
				// tackleId is below.
				final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
				final String castNo = reader.readString($responseFields[2]);
				final String cognitoId = reader.readString($responseFields[3]);
				final String castDateTime = reader.readString($responseFields[4]);
				final String originDateTime = reader.readString($responseFields[5]);
				final int castTackleId = reader.readInt($responseFields[6]);
				final String tackleId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
				final String dataLocation = reader.readString($responseFields[8]);
				final int dataType = reader.readInt($responseFields[9]);
				// relatedDataSet is optional, so a null from the reader passes through the
				// constructor unchanged.
				final String relatedDataSet = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
				final String createdAt = reader.readString($responseFields[11]);
				final String updatedAt = reader.readString($responseFields[12]);
				final String deletedAt = reader.readString($responseFields[13]);
				// Arguments follow the constructor's parameter order. Swapping two adjacent String
				// arguments would still compile but silently mix up fields.
				return new Casting(__typename, id, castNo, cognitoId, castDateTime, originDateTime, castTackleId, tackleId, dataLocation, dataType, relatedDataSet, createdAt, updatedAt, deletedAt);
			}
		}
	}

	/**
	 * One metadata record for a cast; only deletedAt is optional.
	 */
	public static class CastMetadata {
		/**
		 * dataValue is typed AWSJSON and required, unlike relatedDataSet in Casting. Positions 0
		 * to 5 are shared by marshal and Mapper.map.
		 */
		static final ResponseField[] $responseFields = {
				ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("castNo", "castNo", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forInt("dataType", "dataType", null, false, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forCustomType("dataValue", "dataValue", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
				ResponseField.forString("deletedAt", "deletedAt", null, true, Collections.<ResponseField.Condition>emptyList())		};

		final @Nonnull String __typename;

		final @Nonnull String id;

		final @Nonnull String castNo;

		final int dataType;

		/**
		 * Raw JSON text, kept unparsed.
		 */
		final @Nonnull String dataValue;

		final @Nullable String deletedAt;

		private volatile String $toString;

		private volatile int $hashCode;

		private volatile boolean $hashCodeMemoized;

		public CastMetadata(@Nonnull String __typename, @Nonnull String id, @Nonnull String castNo,
				int dataType, @Nonnull String dataValue, @Nullable String deletedAt) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.castNo = Utils.checkNotNull(castNo, "castNo == null");
			this.dataType = dataType;
			this.dataValue = Utils.checkNotNull(dataValue, "dataValue == null");
			this.deletedAt = deletedAt;
		}

		public @Nonnull String __typename() {
			return this.__typename;
		}

		/** キャストメタデータID */
		public @Nonnull String id() {
			return this.id;
		}

		/** キャスト番号 */
		public @Nonnull String castNo() {
			return this.castNo;
		}

		/** メタデータタイプ */
		public int dataType() {
			return this.dataType;
		}

		/** メタデータ値 */
		public @Nonnull String dataValue() {
			return this.dataValue;
		}

		/** 削除日時 */
		public @Nullable String deletedAt() {
			return this.deletedAt;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
					writer.writeString($responseFields[2], castNo);
					writer.writeInt($responseFields[3], dataType);
					// Written through the AWSJSON custom type, mirroring how Mapper reads it at
					// index 4.
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], dataValue);
					writer.writeString($responseFields[5], deletedAt);
				}
			};
		}

		@Override
		public String toString() {
			if ($toString == null) {
				$toString = "CastMetadata{"
						+ "__typename=" + __typename + ", "
						+ "id=" + id + ", "
						+ "castNo=" + castNo + ", "
						+ "dataType=" + dataType + ", "
						+ "dataValue=" + dataValue + ", "
						+ "deletedAt=" + deletedAt
						+ "}";
			}
			return $toString;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof CastMetadata) {
				CastMetadata that = (CastMetadata) o;
				return this.__typename.equals(that.__typename)
						&& this.id.equals(that.id)
						&& this.castNo.equals(that.castNo)
						&& this.dataType == that.dataType
						&& this.dataValue.equals(that.dataValue)
						&& ((this.deletedAt == null) ? (that.deletedAt == null) : this.deletedAt.equals(that.deletedAt));
			}
			return false;
		}

		@Override
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= this.__typename.hashCode();
				h *= 1000003;
				h ^= this.id.hashCode();
				h *= 1000003;
				h ^= this.castNo.hashCode();
				h *= 1000003;
				h ^= this.dataType;
				h *= 1000003;
				h ^= this.dataValue.hashCode();
				h *= 1000003;
				// Only deletedAt may be null, so it alone falls back to 0 in the hash.
				h ^= (deletedAt == null) ? 0 : deletedAt.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<CastMetadata> {
			@Override
			public CastMetadata map(ResponseReader reader) {
				final String __typename = reader.readString($responseFields[0]);
				final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
				final String castNo = reader.readString($responseFields[2]);
				final int dataType = reader.readInt($responseFields[3]);
				// Cast to String as for the other custom-type fields; dataValue must come back
				// non-null, or the constructor rejects it.
				final String dataValue = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
				final String deletedAt = reader.readString($responseFields[5]);
				return new CastMetadata(__typename, id, castNo, dataType, dataValue, deletedAt);
			}
		}
	}

	/**
	 * Mutable holder for the one optional argument. build() can be called repeatedly, and each
	 * call creates a new query with the current input.
	 */
	public static final class Builder {
		private @Nullable MyDataMetaDataInput input;

		/**
		 * Package-private; callers reach it through MyDataIMZMetaDataQuery.builder().
		 */
		Builder() {
		}

		/**
		 * Returns this for chaining. A later call replaces an earlier value, and passing null
		 * clears it.
		 */
		public Builder input(@Nullable MyDataMetaDataInput input) {
			this.input = input;
			return this;
		}

		/**
		 * Without a prior call to input, the query is built with a null input.
		 */
		public MyDataIMZMetaDataQuery build() {
			return new MyDataIMZMetaDataQuery(input);
		}
	}
}
